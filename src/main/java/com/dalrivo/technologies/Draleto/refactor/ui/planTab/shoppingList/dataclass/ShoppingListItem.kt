/*
 * Represents one shopping-list food entry built on Food and turns its stored amounts into display,
 * export and nutrition forms. The amount to buy lives in totalSizeDescrip and the unit count in
 * unitsDescrip. fetchShoppingListDescrip and fetchShoppingListDescripWithData convert
 * totalSizeDescrip and the selected serving's unit into quantity text such as "284 g", choosing
 * metric or imperial units from the user's preferences. That text feeds toShoppingListExportData
 * and toInstaCartShoppinList, while the two toNutritionFoodDetail variants read one nutrient from
 * a computed nutrition label. toModel maps the item to its storage model, and equals, hashCode and
 * toString are written out over the constructor properties, leaving out times.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

import android.content.Context
import android.util.Log

import androidx.annotation.Keep

import foodcategory.FoodCategory
import foodcategory.FoodSubcategory

import com.bumptech.glide.B
import com.bumptech.glide.E
import com.bumptech.glide.L
import com.bumptech.glide.X
import com.bumptech.glide.g0
import com.bumptech.glide.k0
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListItemModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ShoppingListItemExportData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.InstaCartItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel

import app.helpers.AppHelper as MainCategory
import app.meal.MeasureUnit

import app.ui.models.FoodConsumedData as FoodConsumeData

import nutrition.model.NutritionFoodDetail

import app.calorie.macros.formatNutrient

import helpers.activityContext
import app.notifications4.NotificationUtils.getStringResource
import app.notifications4.parseRatioOrDouble

import numbers.parseDoubleOrNull

import nutrition.nutrients.NutrientType

import finders.ViewFinder

import java.util.Date
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

@Keep
data class ShoppingListItem(
    override var uid: Int = 0,
    override var uniqueID: String,
    override var mealUID: String = "",
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean = false,
    override var order: Int = -1,
    override var category: String,
    override var country: String,
    override var firestoreId: String?,
    override  val isCreatedByUser: Boolean,
    override var isFavorite: Boolean,
    override var objectId: String,
    override var selectedNumberOfServingsRaw: String = "",
    override var selectedNumberOfServingType: String,
    override var servingUnit: String,
    override  val totalServingName: String,
    override  val totalServingSize: Double,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    override var nutritionLabel: NutritionLabel,
    override  val barCodes: List<String>,
    override  val brand: String,
    override var cookingState: String?,
    override var isPurchased: Boolean = false,
    override var isVerified: Boolean? = false,
    override var selectedCokkingState: String = "",
    override  val shoppingCategory: String,
    override var sizeConversionFactor: Double,
    override var recipeUID: Int? = null,
    override var tropicalizedName: String?,
    override var language: String,
    override var energyUnit: String,
    override  val nutrients: Nutrients?,
    override  val foodCategory: FoodCategory?,
    override  val foodSubcategory: FoodSubcategory?,
    override  val ingredients: List<String>?,
    override val primaryAllergens: List<String>?,
    override val secondaryAllergens: List<String>?,
    override val processingLevel: ProcessingLevel?,
    override val version: Int?,
    override  val ghostServing: GhostServing?,
    var unitsDescrip: Double,
    var totalSizeDescrip: Double,
    var imageUrl: String
) : Food(
    uid,
    uniqueID,
    mealUID,
    name,
    registrationDate,
    isEaten,
    order,
    category,
    country,
    firestoreId,
    isCreatedByUser,
    isFavorite,
    objectId,
    selectedNumberOfServingsRaw,
    servingUnit,
    totalServingName,
    totalServingSize,
    servingsCustom,
    servings,
    nutritionLabel,
    selectedNumberOfServingType,
    language,
    false,
    null,
    null,
    barCodes,
    brand,
    cookingState,
    isPurchased,
    isVerified,
    selectedCokkingState,
    shoppingCategory,
    sizeConversionFactor,
    recipeUID,
    tropicalizedName,
    0.0,
    energyUnit,
    false,
    null,
    "default",
    null,
    nutrients,
    null,
    null,
    null,
    null,
    null,
    null,
    version,
    ghostServing,
    ) {

    // Counter carried into FoodConsumeData by toFoodConsumeData. It is declared in the body, so
    // the generated copy() resets it to 0, and the hand-written equals, hashCode and toString
    // ignore it.
    var times = 0

    val unitsDouble: Double
        get() {
            return when(selectedNumberOfServingType){
                "fraction" -> selectedNumberOfServingsRaw.parseRatioOrDouble() ?: 0.0 //convert fraction to double
                "number" -> selectedNumberOfServingsRaw.toDouble().g0(2)
                else -> throw IllegalStateException()
            }
        }

    // Builds a debugging text from name, unitsDescrip and totalSizeDescrip. No separator is
    // appended before "total portion", so unitsDescrip 2.0 and totalSizeDescrip 300.0 for "Rice"
    // give " name = Rice \n units = 2.0total portion = 300.0".
    fun printUnitsAndPortion(): String {
        val strings = StringBuilder().append(" name = ")
            .append(name).append(" \n")
            .append("units = ")
            .append(unitsDescrip).append("total portion = ")
            .append(totalSizeDescrip)
        return strings.toString()
    }
    // Converts the item into an Instacart line. The quantity comes from
    // fetchShoppingListDescripWithData, applied to totalSizeDescrip and the selected serving's
    // unit. The type is the final unit that conversion chose, so an imperial user gets oz or fl oz
    // where a metric user gets g, kg, ml or L. Returns null when the amount cannot be turned into
    // a number, so callers must handle a missing item.
    fun toInstaCartShoppinList(user: User, context: Context): InstaCartItem? {
        // user.preferences must be non-null here; the !! throws NullPointerException otherwise.
        val imperialMassVolume = user.preferences!!.metricPreferences.isImperialMassVolume
        // data.divisionString holds the whole description, including any unit-count prefix, while
        // data.unitTypeFinal holds only the chosen unit.
        val data = fetchShoppingListDescripWithData(totalSizeDescrip, selectedServing.unit, imperialMassVolume, context)
        // A null or empty tropicalizedName falls back to name.
        val newTropicalizedName = tropicalizedName?.takeIf { it.isNotEmpty() } ?: name
        // The text is parsed with parseRatioOrDouble, formatted by formatNutrient and parsed back
        // with parseDoubleOrNull. A null from either parse step leaves number null.
        val number = parseRatioOrDouble(data.divisionString)?.let { formatNutrient(it) }?.parseDoubleOrNull()
        if (number != null)
        // quantity is the reparsed Double and type is the unit text, e.g. "oz" for a gram-based
        // item shown to an imperial user.
        return InstaCartItem(
            name = newTropicalizedName,
            quantity = number,
            type = data.unitTypeFinal
        )
        else return  null
    }


    // Builds a NutritionFoodDetail that shows one nutrient of this item for the amount in
    // totalSizeDescrip. unitParam, when given, overrides the unit text that otherwise comes from
    // the user's kcalLabel or "kcal".
    fun toNutritionFoodDetail(user: User?,context: Context,  nutritionScoreItem: NutrientType, nutrientContributionPercentage: Int? = null, unitParam: String? = null): NutritionFoodDetail {

        // The label is computed from totalSizeDescrip once, before the lookup. Unlike
        // toNutritionFoodDetailFoodQuality, there is no fallback to the stored nutritionLabel and
        // no special amount for a ghost serving.
        val nutritionLabel = fetchNutritionLabelCalculated(totalSizeDescrip)
        // Each nutrient first takes the detailed entry in nutritionLabel.nutrients. Macro
        // nutrients then fall back to the matching flat label field, and the rest fall back to
        // 0.0. For example, with nutrients null and label calories 250.0, CALORIES yields 250.0.
        val nutritionValue = when (nutritionScoreItem) {
            NutrientType.CALORIES         -> nutritionLabel.nutrients?.calories?.size ?: nutritionLabel.calories
            NutrientType.PROTEINS         -> nutritionLabel.nutrients?.protein?.size ?: nutritionLabel.proteins
            NutrientType.CARBS            -> nutritionLabel.nutrients?.carbs?.size ?: nutritionLabel.carbs
            NutrientType.FATS             -> nutritionLabel.nutrients?.fat?.size ?: nutritionLabel.fats
            NutrientType.FIBER            -> nutritionLabel.nutrients?.fiber?.size ?: nutritionLabel.fiber
            NutrientType.SATFATS          -> nutritionLabel.nutrients?.satFat?.size ?: nutritionLabel.satFats
            NutrientType.TRANSFATS        -> nutritionLabel.nutrients?.transFat?.size ?: nutritionLabel.transFats
            NutrientType.ADDEDSUGARS      -> nutritionLabel.nutrients?.addedSugars?.size ?: 0.0
            // Sodium and salt come straight from selectedSodium and selectedSalt, without the
            // nutrients lookup used by the other branches.
            NutrientType.SODIUM           -> nutritionLabel.selectedSodium
            NutrientType.SALT             -> nutritionLabel.selectedSalt

            // Vitaminas
            NutrientType.VITAMIN_A        -> nutritionLabel.nutrients?.vitaminA?.size ?: 0.0
            // Vitamins and the minerals below have no flat label field to fall back to, so a
            // missing nutrients entry always yields 0.0.
            NutrientType.VITAMIN_C        -> nutritionLabel.nutrients?.vitaminC?.size ?: 0.0
            NutrientType.VITAMIN_D        -> nutritionLabel.nutrients?.vitaminD?.size ?: 0.0
            NutrientType.VITAMIN_E        -> nutritionLabel.nutrients?.vitaminE?.size ?: 0.0
            NutrientType.VITAMIN_K        -> nutritionLabel.nutrients?.vitaminK?.size ?: 0.0
            NutrientType.VITAMIN_B1       -> nutritionLabel.nutrients?.vitaminB1?.size ?: 0.0
            NutrientType.VITAMIN_B2       -> nutritionLabel.nutrients?.vitaminB2?.size ?: 0.0
            NutrientType.VITAMIN_B3       -> nutritionLabel.nutrients?.vitaminB3?.size ?: 0.0
            NutrientType.VITAMIN_B5       -> nutritionLabel.nutrients?.vitaminB5?.size ?: 0.0
            NutrientType.VITAMIN_B6       -> nutritionLabel.nutrients?.vitaminB6?.size ?: 0.0
            NutrientType.VITAMIN_B12      -> nutritionLabel.nutrients?.vitaminB12?.size ?: 0.0
            NutrientType.FOLATE           -> nutritionLabel.nutrients?.folate?.size ?: 0.0

            // Minerales
            NutrientType.ALCOHOL          -> nutritionLabel.nutrients?.alcohol?.size ?: 0.0
            NutrientType.CALCIUM          -> nutritionLabel.nutrients?.calcium?.size ?: 0.0
            NutrientType.IRON             -> nutritionLabel.nutrients?.iron?.size ?: 0.0
            NutrientType.MAGNESIUM        -> nutritionLabel.nutrients?.magnesium?.size ?: 0.0
            NutrientType.PHOSPHORUS       -> nutritionLabel.nutrients?.phosphorus?.size ?: 0.0
            NutrientType.POTASSIUM        -> nutritionLabel.nutrients?.potassium?.size ?: 0.0
            NutrientType.ZINC             -> nutritionLabel.nutrients?.zinc?.size ?: 0.0
            NutrientType.SELENIUM         -> nutritionLabel.nutrients?.selenium?.size ?: 0.0
            NutrientType.COPPER           -> nutritionLabel.nutrients?.copper?.size ?: 0.0
            NutrientType.MANGANESE        -> nutritionLabel.nutrients?.manganese?.size ?: 0.0

            // These score types, and any type not listed, carry no per-food amount here and report
            // 0.0.
            NutrientType.KCAL_ONLY,
            NutrientType.QUALITY,
            NutrientType.ANTIOXIDANTS      -> 0.0
            else                           -> 0.0
        }
        // The unit text prefers unitParam, then the user's kcalLabel, then "kcal". A null user
        // goes straight to "kcal" when unitParam is absent.
        val kcalConsumedabrreviated: String = unitParam?.let { it } ?: user?.preferences?.kcalLabel ?: "kcal"

        Log.d("RECIPEREBUS", "name ${name} - nutritionValue ${nutritionValue}")
        // totalSizeSelectedMetric pairs the formatNutrient text of the value with the unit text,
        // e.g. value 120.0 with unit "kcal" gives formatNutrient(120.0) followed by " kcal".
        // showWeight is false when servingSelectedZero is true, and mealItem keeps a reference to
        // this item.
        return NutritionFoodDetail(
            name = name,
            icon = fetchIconResourceCategoryV2(context),
            brand =  brand,
            totalSizeSelectedMetric = "${nutritionValue?.let { formatNutrient(it) }} ${kcalConsumedabrreviated}",
            totalSizeInGrams = totalSizeDescrip,
            nutritionValue = nutritionValue ?: 0.0,
            unit = kcalConsumedabrreviated,
            processingLevel =  processingLevel,
            nutrientContributionPercentage = nutrientContributionPercentage,
            showWeight = !servingSelectedZero,
            mealItem = this
        )
    }
    // Variant of toNutritionFoodDetail for food-quality views. The amount used is 1.0 when
    // ghostServing is set and totalSizeDescrip otherwise. An item whose selected serving has size
    // 0.0 keeps its stored nutritionLabel and is described as a unit count. The value is passed
    // through B() for users whose preferences mark kilojoules.
    fun toNutritionFoodDetailFoodQuality(user: User?, context: Context, nutritionScoreItem: NutrientType, nutrientContributionPercentage: Int? = null): NutritionFoodDetail {
        // With a ghost serving, the label is computed for an amount of 1.0 instead of
        // totalSizeDescrip. The same amount is passed to getFormattedWeight below.
        val foodNamer = if (ghostServing != null) 1.0 else totalSizeDescrip
        Log.d("FOOD_NAME_Quality", "foodNamer ${name} ${foodNamer}")
        // A selected serving of size 0.0 skips the computation and uses the label as stored; any
        // other size computes the label for foodNamer.
        val nutritionLabel = if (selectedServing.size == 0.0) this.nutritionLabel else fetchNutritionLabelCalculated(foodNamer)
        val nutritionValue = when (nutritionScoreItem) {
            NutrientType.CALORIES         -> nutritionLabel.nutrients?.calories?.size ?: nutritionLabel.calories
            NutrientType.PROTEINS         -> nutritionLabel.nutrients?.protein?.size ?: nutritionLabel.proteins
            NutrientType.CARBS            -> nutritionLabel.nutrients?.carbs?.size ?: nutritionLabel.carbs
            NutrientType.FATS             -> nutritionLabel.nutrients?.fat?.size ?: nutritionLabel.fats
            NutrientType.FIBER            -> nutritionLabel.nutrients?.fiber?.size ?: nutritionLabel.fiber
            NutrientType.SATFATS          -> nutritionLabel.nutrients?.satFat?.size ?: nutritionLabel.satFats
            NutrientType.TRANSFATS        -> nutritionLabel.nutrients?.transFat?.size ?: nutritionLabel.transFats
            NutrientType.ADDEDSUGARS      -> nutritionLabel.nutrients?.addedSugars?.size ?: 0.0
            // Unlike toNutritionFoodDetail, sodium here is read from nutrients first and then from
            // the flat sodium field. There is no SALT branch, so SALT falls to the else branch and
            // yields 0.0.
            NutrientType.SODIUM           -> nutritionLabel.nutrients?.sodium?.size ?: nutritionLabel.sodium

            // Vitaminas
            NutrientType.VITAMIN_A        -> nutritionLabel.nutrients?.vitaminA?.size ?: 0.0
            NutrientType.VITAMIN_C        -> nutritionLabel.nutrients?.vitaminC?.size ?: 0.0
            NutrientType.VITAMIN_D        -> nutritionLabel.nutrients?.vitaminD?.size ?: 0.0
            NutrientType.VITAMIN_E        -> nutritionLabel.nutrients?.vitaminE?.size ?: 0.0
            NutrientType.VITAMIN_K        -> nutritionLabel.nutrients?.vitaminK?.size ?: 0.0
            NutrientType.VITAMIN_B1       -> nutritionLabel.nutrients?.vitaminB1?.size ?: 0.0
            NutrientType.VITAMIN_B2       -> nutritionLabel.nutrients?.vitaminB2?.size ?: 0.0
            NutrientType.VITAMIN_B3       -> nutritionLabel.nutrients?.vitaminB3?.size ?: 0.0
            NutrientType.VITAMIN_B5       -> nutritionLabel.nutrients?.vitaminB5?.size ?: 0.0
            NutrientType.VITAMIN_B6       -> nutritionLabel.nutrients?.vitaminB6?.size ?: 0.0
            NutrientType.VITAMIN_B12      -> nutritionLabel.nutrients?.vitaminB12?.size ?: 0.0
            NutrientType.FOLATE           -> nutritionLabel.nutrients?.folate?.size ?: 0.0

            // Minerales
            NutrientType.ALCOHOL          -> nutritionLabel.nutrients?.alcohol?.size ?: 0.0
            NutrientType.CALCIUM          -> nutritionLabel.nutrients?.calcium?.size ?: 0.0
            NutrientType.IRON             -> nutritionLabel.nutrients?.iron?.size ?: 0.0
            NutrientType.MAGNESIUM        -> nutritionLabel.nutrients?.magnesium?.size ?: 0.0
            NutrientType.PHOSPHORUS       -> nutritionLabel.nutrients?.phosphorus?.size ?: 0.0
            NutrientType.POTASSIUM        -> nutritionLabel.nutrients?.potassium?.size ?: 0.0
            NutrientType.ZINC             -> nutritionLabel.nutrients?.zinc?.size ?: 0.0
            NutrientType.SELENIUM         -> nutritionLabel.nutrients?.selenium?.size ?: 0.0
            NutrientType.COPPER           -> nutritionLabel.nutrients?.copper?.size ?: 0.0
            NutrientType.MANGANESE        -> nutritionLabel.nutrients?.manganese?.size ?: 0.0
            // Score types, including ENTEROCYTE and COLON, and any unlisted types report 0.0.
            NutrientType.KCAL_ONLY,
            NutrientType.QUALITY,
            NutrientType.ENTEROCYTE,
            NutrientType.COLON,
            NutrientType.ANTIOXIDANTS     -> 0.0
            else                          -> 0.0
        }
        // This variant takes no unitParam: the unit is always the user's kcalLabel, or "kcal" when
        // it or the user is null.
        val kcalConsumedabrreviated: String =  user?.preferences?.kcalLabel ?: "kcal"
        // For a zero-size serving, the text is the rounded unitsDouble plus the R.string.unidad
        // text; e.g. raw "2.6" of type "number" rounds to 3. Otherwise getFormattedWeight receives
        // three values: foodNamer, a flag that is true only when user is non-null and its
        // isImperialMassVolume is false, and the serving's displayUnit.
        val totalSizeSelectedMetric =
            if (selectedServing.size == 0.0) "${unitsDouble.roundToInt()} ${context.getString(R.string.unidad)}"
            else getFormattedWeight(foodNamer, user?.isImperialMassVolume == false, selectedServing.displayUnit)
        Log.d("FOOD_NAME_FORMATTED_WEIGHT", "totalSizeSelectedMetric ${totalSizeSelectedMetric}")
        // totalSizeInGrams is always totalSizeDescrip, even when foodNamer was 1.0. A null
        // nutrient value becomes 0.0 on both the B() path and the plain path. No showWeight
        // argument is passed here, unlike toNutritionFoodDetail.
        return NutritionFoodDetail(
            name = name,
            icon = fetchIconResourceCategoryV2(context),
            brand =  brand,
            totalSizeSelectedMetric = totalSizeSelectedMetric,
            totalSizeInGrams = totalSizeDescrip,
            nutritionValue = if (user?.preferences?.metricPreferences?.isKj == true) nutritionValue?.B() ?: 0.0 else nutritionValue ?: 0.0,
            unit = kcalConsumedabrreviated,
            processingLevel =  processingLevel,
            nutrientContributionPercentage = nutrientContributionPercentage,
            mealItem = this
        )
    }

    // Maps the item's main category name to a food class label. The category goes through
    // MainCategory.getMainCategoryName. The result is compared with strings fetched by
    // getStringResource in a context built for the stored APP_LANGUAGE, so the comparison and the
    // returned label use the same language.
    fun classifyFood(context: Context): String {
        val preferences = ViewFinder.getSharedPreferences(context)
        Gson()
        // The app language from shared preferences, with an empty default, selects the context
        // used for every lookup below; a null value is also passed on as an empty string.
        val localePreferences = preferences.getString("APP_LANGUAGE", "")
        val activityContext = activityContext(context, localePreferences ?: "")
        // aisles is the main category name for category. equals compares it exactly, including
        // case, against each fetched string.
        val aisles = MainCategory.getMainCategoryName(category)

        // Each group of main categories maps to one food class label
        return when {
            // Groups are tried from top to bottom, and the first group with a matching string
            // returns its label. Both sides of each comparison depend on activityContext, so
            // changing that context changes the aisle strings and the labels together.
            aisles.equals(getStringResource(2132083388, activityContext)) ||
                    aisles.equals(getStringResource(2132084422, activityContext)) ||
                    aisles.equals(getStringResource(2132088381, activityContext)) ||
                    aisles.equals(getStringResource(2132083001, activityContext)) ||
                    aisles.equals(getStringResource(2132086830, activityContext)) ||
                    aisles.equals(getStringResource(2132083978, activityContext)) -> {
                getStringResource(2132085546, activityContext)
            }
            aisles.equals(getStringResource(2132085629, activityContext)) ||
                    aisles.equals(getStringResource(2132088879, activityContext)) ||
                    aisles.equals(getStringResource(2132083386, activityContext)) ||
                    aisles.equals(getStringResource(2132087351, activityContext)) -> {
                getStringResource(2132085628, activityContext)
            }
            aisles.equals(getStringResource(2132084684, activityContext)) -> {
                getStringResource(2132084683, activityContext)
            }
            aisles.equals(getStringResource(2132088591, activityContext)) ||
                    aisles.equals(getStringResource(2132088376, activityContext)) -> {
                getStringResource(2132088590, activityContext)
            }
            aisles.equals(getStringResource(2132087952, activityContext)) ||
                    aisles.equals(getStringResource(2132084834, activityContext)) ||
                    aisles.equals(getStringResource(2132086141, activityContext)) ||
                    aisles.equals(getStringResource(2132087404, activityContext)) ||
                    aisles.equals(getStringResource(2132086323, activityContext)) ||
                    aisles.equals(getStringResource(2132087350, activityContext)) ||
                    aisles.equals(getStringResource(2132087905, activityContext)) ||
                    aisles.equals(getStringResource(2132083281, activityContext)) ||
                    aisles.equals(getStringResource(2132083067, activityContext)) ||
                    aisles.equals(getStringResource(2132086165, activityContext)) ||
                    aisles.equals(getStringResource(2132087918, activityContext)) ||
                    aisles.equals(getStringResource(2132085088, activityContext)) ||
                    aisles.equals(getStringResource(2132086914, activityContext)) -> {
                getStringResource(2132084848, activityContext)
            }
            // A category that matches none of the groups falls through to the label of the else
            // branch.
            aisles.equals(getStringResource(2132083392, activityContext)) ||
                    aisles.equals(getStringResource(2132084983, activityContext)) ||
                    aisles.equals(getStringResource(2132083578, activityContext)) -> {
                getStringResource(2132083533, activityContext)
            }
            else -> getStringResource(2132086298, activityContext)
        }
    }


    // Builds the shopping-list quantity text for a portion given in unitType. It converts between
    // metric and imperial according to isImperialMassVolume and switches to kg or litres from 1000
    // upward. With showUnits false, only the bare number text is returned. Otherwise the result is
    // the number and unit separated by a space, with a unit-count prefix for items bought by the
    // unit.
    fun fetchShoppingListDescrip(
        portion: Double,
        unitType: String,
        isImperialMassVolume: Boolean,
        context: Context,
        showUnits: Boolean= true): String {

        // An item whose firestoreId is "5" is always handled as grams, whatever unitType says.
        val unitTypeFinal = if (firestoreId == "5"){
            "g"
        }else {
            unitType
        }
        Log.d("division", portion.toString())
        Log.d("unitTypeFinal", unitTypeFinal)
        Log.d("imperialMassVolume", isImperialMassVolume.toString())

        // division holds the number text and finalUnits the unit shown after it. Exactly one
        // branch below sets both.
        var division = ""
        var finalUnits = ""

        when {
            // Grams: imperial users get ounces from portion × 0.035274, e.g. 200 g gives 7.0548,
            // passed to k0(1), with oz. Metric users get kg from 1000 g upward, e.g. 1500 g gives
            // 1.5 passed to k0(1) with kg, and plain g below that.
            unitTypeFinal == "g" -> {
                if (isImperialMassVolume) {
                    division = (portion * 0.035274).k0(1)
                    finalUnits = "oz"
                } else if (portion >= 1000) {
                    division = (portion / 1000).k0(1)
                    finalUnits = "kg"
                } else {
                    division = portion.k0(1)
                    finalUnits = "g"
                }
            }
            // Matches only "Kg" or "kg". The imperial path multiplies by 1000 and then by
            // 0.035274, so 2 kg gives 70.548 passed to k0(1) with oz. The metric path keeps the
            // number and the unit text as received.
            unitTypeFinal == "Kg" || unitTypeFinal == "Kg".lowercase(Locale.ROOT) -> {
                if (isImperialMassVolume) {
                    division = (portion * 1000 * 0.035274).k0(1)
                    finalUnits = "oz"
                } else {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                }
            }
            // Ounces: the imperial path rounds up to a whole number, so 7.2 gives "8". The metric
            // path divides by 0.035274, so 10 oz is about 283.5 g and ceil gives "284" with g.
            // From 1000 g upward it switches to kg.
            unitTypeFinal == "oz" -> {
                if (isImperialMassVolume) {
                    division = ceil(portion).toInt().toString()
                    finalUnits = "oz"
                } else {
                    val portionInGrams = portion / 0.035274
                    if (portionInGrams >= 1000) {
                        division = (portionInGrams / 1000).k0(1)
                        finalUnits = "kg"
                    } else {
                        division = ceil(portionInGrams).toInt().toString()
                        finalUnits = "g"
                    }
                }
            }
            // Millilitres: the imperial path passes portion through L() and rounds up. The metric
            // path rounds up, so 250.2 gives "251" with ml. From 1000 upward it replaces that with
            // portion / 1000 through k0(1) and the unit "L" in uppercase.
            unitTypeFinal == "ml" -> {
                if (isImperialMassVolume) {
                    val portionInFLOZ = portion.L()
                    division = ceil(portionInFLOZ).toInt().toString()
                    finalUnits = "fl oz"
                } else {
                    division = ceil(portion).toInt().toString()
                    finalUnits = "ml".lowercase(Locale.ROOT)
                    if (portion >= 1000) {
                        division = (portion / 1000).k0(1).toString()
                        finalUnits =  "l".uppercase(Locale.ROOT)
                    }
                }
            }
            // Litres: the imperial path multiplies by 1000 before L(). The metric path keeps the
            // number with the unit "l" as received, lowercase, unlike the "L" from the ml branch.
            unitTypeFinal == "l" -> {
                if (isImperialMassVolume) {
                    val portionInFLOZ = (portion*1000).L()
                    division = portionInFLOZ.k0(1)
                    finalUnits = "fl oz"
                } else {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                }
            }
            // Fluid ounces, matched by "fl oz" or by the FLUID_OUNCE_SINGULAR abbreviation. The
            // imperial path keeps the number and the unit text. The metric path passes portion
            // through E(), then uses "l" from 1000 upward and rounded-up "ml" below that.
            unitTypeFinal == "fl oz" || unitTypeFinal == MeasureUnit.FLUID_OUNCE_SINGULAR.abbreviation -> {
                if (isImperialMassVolume) {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                } else {
                    val portionInML = portion.E()
                    if (portionInML >= 1000) {
                        division = (portionInML / 1000).k0(1)
                        finalUnits = "l"
                    } else {
                        division = ceil(portionInML).toInt().toString()
                        finalUnits = "ml"
                    }
                }
            }

            else -> {
                // Any other unit gets an empty number, so the text is a space followed by the
                // unit; e.g. unitType "cup" gives " cup".
                division = ""
                finalUnits = unitTypeFinal
            }
        }
        // This early return skips both the unit and the unit-count prefix.
        if (!showUnits){
            return  division
        }

        // Crear el string final de la cantidad
        var shoppingdescrip = "$division $finalUnits"
        Log.d("selected servings", selectedServing.name)
        // An item counts as bought by the unit when the selected serving is named "1 unidad" or "1
        // count", or when its lowercased name is exactly "huevo" or "egg"; a name such as "Eggs"
        // does not match.
        val egg = name.lowercase(Locale.ROOT) == "huevo" || name.lowercase(Locale.ROOT) == "egg"
        if (selectedServing.name == "1 unidad" || selectedServing.name == "1 count" || egg) {
            // X() decides whether unitsDescrip is shown as a rounded Int or through g0(2). The
            // prefix is that count, the R.string.unidades text and " - ", placed before the weight
            // text.
            val sizeDouble = if (unitsDescrip.X()) unitsDescrip.roundToInt() else unitsDescrip.g0(2)
            shoppingdescrip = "${sizeDouble} ${context.getString(R.string.unidades)}" + " - " + shoppingdescrip
        }
        return  shoppingdescrip
    }
    // Same conversion as fetchShoppingListDescrip with units always shown, but it returns the
    // parts separately. divisionString is the full text including any unit-count prefix,
    // unitTypeFinal is the chosen unit and division is the bare number text. A change to the
    // conversion rules has to be made in both methods, or the shopping-list text and the Instacart
    // quantities will disagree.
    fun fetchShoppingListDescripWithData(
        portion: Double,
        unitType: String,
        isImperialMassVolume: Boolean,
        context: Context): ShoppingListDescriptionData {

        // As in fetchShoppingListDescrip, a firestoreId of "5" forces grams.
        val unitTypeFinal = if (firestoreId == "5"){
            "g"
        }else {
            unitType
        }
        Log.d("division", portion.toString())
        Log.d("unitTypeFinal", unitTypeFinal)
        Log.d("imperialMassVolume", isImperialMassVolume.toString())

        var division = ""
        var finalUnits = ""

        // The branches mirror fetchShoppingListDescrip. Here their results also become
        // unitTypeFinal, which is what toInstaCartShoppinList sends as the item type.
        when {
            unitTypeFinal == "g" -> {
                if (isImperialMassVolume) {
                    division = (portion * 0.035274).k0(1)
                    finalUnits = "oz"
                } else if (portion >= 1000) {
                    division = (portion / 1000).k0(1)
                    finalUnits = "kg"
                } else {
                    division = portion.k0(1)
                    finalUnits = "g"
                }
            }
            // Only "Kg" and "kg" match, so a unit such as "KG" falls to the else branch and keeps
            // an empty division.
            unitTypeFinal == "Kg" || unitTypeFinal == "Kg".lowercase(Locale.ROOT) -> {
                if (isImperialMassVolume) {
                    division = (portion * 1000 * 0.035274).k0(1)
                    finalUnits = "oz"
                } else {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                }
            }
            // E.g. a metric user with 10 oz gets about 283.5 g, so division is "284" and
            // unitTypeFinal is "g".
            unitTypeFinal == "oz" -> {
                if (isImperialMassVolume) {
                    division = ceil(portion).toInt().toString()
                    finalUnits = "oz"
                } else {
                    val portionInGrams = portion / 0.035274
                    if (portionInGrams >= 1000) {
                        division = (portionInGrams / 1000).k0(1)
                        finalUnits = "kg"
                    } else {
                        division = ceil(portionInGrams).toInt().toString()
                        finalUnits = "g"
                    }
                }
            }
            // In the metric path, a portion of 1000 or more is reported with unitTypeFinal "L",
            // not "ml".
            unitTypeFinal == "ml" -> {
                if (isImperialMassVolume) {
                    val portionInFLOZ = portion.L()
                    division = ceil(portionInFLOZ).toInt().toString()
                    finalUnits = "fl oz"
                } else {
                    division = ceil(portion).toInt().toString()
                    finalUnits = "ml".lowercase(Locale.ROOT)
                    if (portion >= 1000) {
                        division = (portion / 1000).k0(1).toString()
                        finalUnits =  "l".uppercase(Locale.ROOT)
                    }
                }
            }
            // For metric litres, unitTypeFinal stays "l" exactly as received.
            unitTypeFinal == "l" -> {
                if (isImperialMassVolume) {
                    val portionInFLOZ = (portion*1000).L()
                    division = portionInFLOZ.k0(1)
                    finalUnits = "fl oz"
                } else {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                }
            }
            unitTypeFinal == "fl oz" || unitTypeFinal == MeasureUnit.FLUID_OUNCE_SINGULAR.abbreviation -> {
                if (isImperialMassVolume) {
                    division = portion.k0(1)
                    finalUnits = unitTypeFinal
                } else {
                    val portionInML = portion.E()
                    if (portionInML >= 1000) {
                        division = (portionInML / 1000).k0(1)
                        finalUnits = "l"
                    } else {
                        division = ceil(portionInML).toInt().toString()
                        finalUnits = "ml"
                    }
                }
            }

            else -> {
                // For an unrecognized unit, toInstaCartShoppinList receives this raw unit text as
                // its type.
                division = ""
                finalUnits = unitTypeFinal
            }
        }

        // Crear el string final de la cantidad
        var shoppingdescrip = "$division $finalUnits"
        Log.d("selected servings", selectedServing.name)
        val egg = name.lowercase(Locale.ROOT) == "huevo" || name.lowercase(Locale.ROOT) == "egg"
        // The unit-count prefix goes only into divisionString; division and unitTypeFinal stay
        // without it.
        if (selectedServing.name == "1 unidad" || selectedServing.name == "1 count" || egg) {
            val sizeDouble = if (unitsDescrip.X()) unitsDescrip.roundToInt() else unitsDescrip.g0(2)
            shoppingdescrip = "${sizeDouble} ${context.getString(R.string.unidades)}" + " - " + shoppingdescrip
        }
        return ShoppingListDescriptionData(
            divisionString = shoppingdescrip,
            unitTypeFinal = finalUnits,
            division = division
        )
    }
    // Summarizes the item for consumption data, using totalSizeDescrip as total grams and the
    // current times counter.
    fun toFoodConsumeData(): FoodConsumeData {
        return FoodConsumeData(
            name = name,
            times = times,
            totalGrams = totalSizeDescrip,
            category = category
        )
    }

    // Lists every constructor property in declaration order; times is left out.
    override fun toString(): String = buildString {
        append("ShoppingListItem(")
        append("uid=").append(uid).append(", ")
        append("uniqueID=").append(uniqueID).append(", ")
        append("mealUID=").append(mealUID).append(", ")
        append("name=").append(name).append(", ")
        append("registrationDate=").append(registrationDate).append(", ")
        append("isEaten=").append(isEaten).append(", ")
        append("order=").append(order).append(", ")
        append("category=").append(category).append(", ")
        append("country=").append(country).append(", ")
        append("firestoreId=").append(firestoreId).append(", ")
        append("isCreatedByUser=").append(isCreatedByUser).append(", ")
        append("isFavorite=").append(isFavorite).append(", ")
        append("objectId=").append(objectId).append(", ")
        append("selectedNumberOfServingsRaw=").append(selectedNumberOfServingsRaw).append(", ")
        append("selectedNumberOfServingType=").append(selectedNumberOfServingType).append(", ")
        append("servingUnit=").append(servingUnit).append(", ")
        append("totalServingName=").append(totalServingName).append(", ")
        append("totalServingSize=").append(totalServingSize).append(", ")
        append("servingsCustom=").append(servingsCustom).append(", ")
        append("servings=").append(servings).append(", ")
        append("nutritionLabel=").append(nutritionLabel).append(", ")
        append("barCodes=").append(barCodes).append(", ")
        append("brand=").append(brand).append(", ")
        append("cookingState=").append(cookingState).append(", ")
        append("isPurchased=").append(isPurchased).append(", ")
        append("isVerified=").append(isVerified).append(", ")
        append("selectedCokkingState=").append(selectedCokkingState).append(", ")
        append("shoppingCategory=").append(shoppingCategory).append(", ")
        append("sizeConversionFactor=").append(sizeConversionFactor).append(", ")
        append("recipeUID=").append(recipeUID).append(", ")
        append("tropicalizedName=").append(tropicalizedName).append(", ")
        append("language=").append(language).append(", ")
        append("energyUnit=").append(energyUnit).append(", ")
        append("nutrients=").append(nutrients).append(", ")
        append("foodCategory=").append(foodCategory).append(", ")
        append("foodSubcategory=").append(foodSubcategory).append(", ")
        append("ingredients=").append(ingredients).append(", ")
        append("primaryAllergens=").append(primaryAllergens).append(", ")
        append("secondaryAllergens=").append(secondaryAllergens).append(", ")
        append("processingLevel=").append(processingLevel).append(", ")
        append("version=").append(version).append(", ")
        append("ghostServing=").append(ghostServing).append(", ")
        append("unitsDescrip=").append(unitsDescrip).append(", ")
        append("totalSizeDescrip=").append(totalSizeDescrip).append(", ")
        append("imageUrl=").append(imageUrl)
        append(")")
    }

    // Maps the item to its storage model for userID. The stored name is tropicalizedName whenever
    // it is non-null, even if empty, whereas the export and Instacart paths also fall back to name
    // for empty text. unitsDescrip and totalSizeDescrip are stored as units and totalPortion, and
    // servings and the nutrition label go through their own toModel calls. nutrients,
    // foodCategory, foodSubcategory, ingredients, allergens, processingLevel, version,
    // ghostServing and tropicalizedName itself are not passed.
    fun toModel(userID: String): ShoppingListItemModel{
        val newTropicalizedName = tropicalizedName ?: name

        return  ShoppingListItemModel(
            uid = uid,
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = newTropicalizedName,
            registrationDate = registrationDate,
            isEaten = isEaten,
            order = order,
            category = category,
            country = country,
            firestoreId = firestoreId,
            isCreatedByUser = isCreatedByUser,
            isFavorite = isFavorite,
            objectId = objectId,
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            selectedNumberOfServingType = selectedNumberOfServingType,
            servingUnit = servingUnit,
            totalServingName = totalServingName,
            totalServingSize = totalServingSize,
            servingsCustom = servingsCustom.map { serving -> serving.toModel() },
            servings = servings.map { serving -> serving.toModel() },
            nutritionLabel = nutritionLabel.toModel(),
            barCodes = barCodes,
            brand = brand,
            cookingState = cookingState,
            isPurchased = isPurchased,
            isVerified = isVerified,
            selectedCokkingState = selectedCokkingState,
            shoppingCategory = shoppingCategory,
            sizeConversionFactor = sizeConversionFactor,
            recipeUID = recipeUID,
            units = unitsDescrip,
            totalPortion = totalSizeDescrip,
            userID = userID,
            energyUnit = energyUnit,
            language = language,
            imageUrl = imageUrl
        )

    }

    // Builds the export row from three values: the quantity text from fetchShoppingListDescrip
    // with units shown, the main category name instead of the raw category, and the tropicalized
    // name when it is non-empty. user.preferences must be non-null, because the !! throws
    // otherwise.
    fun toShoppingListExportData(user: User, context: Context): ShoppingListItemExportData {
        val isImperialMassVolume =
            user.preferences!!.metricPreferences.isImperialMassVolume
        val shoppingDescrip =
            fetchShoppingListDescrip(
                totalSizeDescrip,
                selectedServing.unit,
                isImperialMassVolume,
                context
            )
        // This local category shadows the property, so this.category is needed to reach the raw
        // value.
        val category = MainCategory.getMainCategoryName(this.category)
        Log.d("ShoppingListExportData", "name : $name" + "tropicalized name : $tropicalizedName" + "RecipeUID : ${this.recipeUID}")
        val newTropicalizedName = tropicalizedName?.takeIf { it.isNotEmpty() } ?: name

        return  ShoppingListItemExportData(
            name = newTropicalizedName,
            brand = brand,
            quantity = shoppingDescrip,
            category = category
        )

    }
    // Compares every constructor property in declaration order and returns at the first
    // difference. times and any state held only in Food play no part, so two items that differ
    // only in times are equal.
    override fun equals(other: Any?): Boolean {

        // After the identity check, only another ShoppingListItem can be equal, so a plain Food
        // with the same values is not.
        if (this === other) return true
        if (other !is ShoppingListItem) return false

        if (uid != other.uid) return false
        if (uniqueID != other.uniqueID) return false
        if (mealUID != other.mealUID) return false
        if (name != other.name) return false
        if (registrationDate != other.registrationDate) return false
        if (isEaten != other.isEaten) return false
        if (order != other.order) return false
        if (category != other.category) return false
        if (country != other.country) return false
        if (firestoreId != other.firestoreId) return false
        if (isCreatedByUser != other.isCreatedByUser) return false
        if (isFavorite != other.isFavorite) return false
        if (objectId != other.objectId) return false
        if (selectedNumberOfServingsRaw != other.selectedNumberOfServingsRaw) return false
        if (selectedNumberOfServingType != other.selectedNumberOfServingType) return false
        if (servingUnit != other.servingUnit) return false
        if (totalServingName != other.totalServingName) return false
        // Double properties are compared with compareTo here and at sizeConversionFactor,
        // unitsDescrip and totalSizeDescrip below; a new Double property should follow the same
        // pattern.
        if (totalServingSize.compareTo(other.totalServingSize) != 0) return false
        if (servingsCustom != other.servingsCustom) return false
        if (servings != other.servings) return false
        if (nutritionLabel != other.nutritionLabel) return false
        if (barCodes != other.barCodes) return false
        if (brand != other.brand) return false
        if (cookingState != other.cookingState) return false
        if (isPurchased != other.isPurchased) return false
        if (isVerified != other.isVerified) return false
        if (selectedCokkingState != other.selectedCokkingState) return false
        if (shoppingCategory != other.shoppingCategory) return false
        if (sizeConversionFactor.compareTo(other.sizeConversionFactor) != 0) return false
        if (recipeUID != other.recipeUID) return false
        if (tropicalizedName != other.tropicalizedName) return false
        if (language != other.language) return false
        if (energyUnit != other.energyUnit) return false
        if (nutrients != other.nutrients) return false
        if (foodCategory != other.foodCategory) return false
        if (foodSubcategory != other.foodSubcategory) return false
        if (ingredients != other.ingredients) return false
        if (primaryAllergens != other.primaryAllergens) return false
        if (secondaryAllergens != other.secondaryAllergens) return false
        if (processingLevel != other.processingLevel) return false
        if (version != other.version) return false
        if (ghostServing != other.ghostServing) return false
        if (unitsDescrip.compareTo(other.unitsDescrip) != 0) return false
        if (totalSizeDescrip.compareTo(other.totalSizeDescrip) != 0) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    // Combines the same properties as equals, in the same order, multiplying by 31 at each step
    // and using 0 for a null value. Any property used here must also be compared in equals, or
    // equal items could hash differently.
    override fun hashCode(): Int {
        // Int overflow in the 31 * result steps wraps around, which a hash code allows.
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + (firestoreId?.hashCode() ?: 0)
        result = 31 * result + isCreatedByUser.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + selectedNumberOfServingsRaw.hashCode()
        result = 31 * result + selectedNumberOfServingType.hashCode()
        result = 31 * result + servingUnit.hashCode()
        result = 31 * result + totalServingName.hashCode()
        result = 31 * result + totalServingSize.hashCode()
        result = 31 * result + servingsCustom.hashCode()
        result = 31 * result + servings.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        result = 31 * result + barCodes.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (cookingState?.hashCode() ?: 0)
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        result = 31 * result + selectedCokkingState.hashCode()
        result = 31 * result + shoppingCategory.hashCode()
        result = 31 * result + sizeConversionFactor.hashCode()
        result = 31 * result + (recipeUID?.hashCode() ?: 0)
        result = 31 * result + (tropicalizedName?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + energyUnit.hashCode()
        result = 31 * result + (nutrients?.hashCode() ?: 0)
        result = 31 * result + (foodCategory?.hashCode() ?: 0)
        result = 31 * result + (foodSubcategory?.hashCode() ?: 0)
        result = 31 * result + (ingredients?.hashCode() ?: 0)
        result = 31 * result + (primaryAllergens?.hashCode() ?: 0)
        result = 31 * result + (secondaryAllergens?.hashCode() ?: 0)
        result = 31 * result + (processingLevel?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (ghostServing?.hashCode() ?: 0)
        result = 31 * result + unitsDescrip.hashCode()
        result = 31 * result + totalSizeDescrip.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    /**
     * The amount to buy: the item's total portion size ([totalSizeDescrip], from which the shopping
     * and Instacart quantities are built); progress.phasesummary.PhaseSummaryLambda sorts by it after
     * the name. Guess: the total size rather than [unitsDescrip].
     */
    val quantity: Double get() = totalSizeDescrip

}
