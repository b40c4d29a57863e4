package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import app.meal.CookingState
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.ui.compose2.getCategoryIconRes
import app.ui.compose2.getCategoryLabelRes
import app.ui.compose2.getFoodCategoryFactor
import java.io.Serializable
import java.util.Date
import android.content.Context
import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.convertToOuncesRounded
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import app.meal.AppConstants
import app.meal.UnitUtils
import app.notifications4.containsSlash
import text.matchesUnit
import java.util.Locale
import app.meal.MeasureUnit
import app.notifications4.applyLocaleContext
import app.meal.AppConfig
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import com.facebook.appevents.i_2
import app.notifications4.parseServing
import preferences.getAppPreferences
import app.migrations.AppPreferences
import com.google.gson.Gson
import app.notifications4.toTitleCase
import preferences.setupPreferences
import app.helpers.AppHelper
import app.meal.CookingState as AppServices
import unnamed.StringFormatter
import java.text.Normalizer
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.meal.CookingState as ChartMetricKind
import finders.ViewFinder
import foodgroup.FoodGroup as CategoryType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MatchTypeTallaria
import app.core2.FoodImmutable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.NutrientCloudModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.equalsConcat
import java.util.UUID
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.core.bases.parseDoubleValue
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.google.firebase.firestore.DocumentSnapshot
import foodcategory.FoodCategory as CategoryKey
import app.util2.Helpers
import labels.mapLabelToCategoryKey
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.notifications4.DateUtils
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Regex

/**
 * The first 25 parameters are forwarded to RegularItem in that class's own order, which differs
 * from the order declared here (for example servingUnit follows selectedNumberOfServingType there,
 * and nutritionLabel comes before servingsCustom). A new field therefore has to be added to this
 * list, the super call, create, copyFood, toFoodModel, toImmutableFood and toTallariaFood. Because
 * the class is Serializable, any field type added later must also be serializable, or Java
 * serialization of a Food fails at runtime.
 */
open class Food(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean = false,
    override var order: Int = -1,
    override var category: String,
    override var country: String,
    override var firestoreId: String?,
    override val isCreatedByUser: Boolean,
    override var isFavorite: Boolean,
    override var objectId: String,
    override var selectedNumberOfServingsRaw: String,
    override var servingUnit: String,
    override val totalServingName: String,
    override val totalServingSize: Double,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    override var nutritionLabel: NutritionLabel,
    override var selectedNumberOfServingType: String,
    override var language: String,
    override var isObvaBexShare: Boolean,
    override var repetitiveRegularItemUID: String?,
    open val userUID: String?,
    open val barCodes: List<String>,
    open val brand: String,
    open var cookingState: String?,
    open var isPurchased: Boolean = false,
    open var isVerified: Boolean? = false,
    open var selectedCokkingState: String = "",
    open val shoppingCategory: String,
    open var sizeConversionFactor: Double,
    open var recipeUID: Int? = null,
    open var tropicalizedName: String?,
    open var portionsInRecipe: Double? = null,
    open var energyUnit: String,
    open val isGeneratedByAI: Boolean,
    open val nutritionTableType: String?,
    open val subcollection: String?,
    override val nutritionalScore: Int?,
    open val nutrients: Nutrients?,
    open val foodCategory: FoodCategory?,
    open val foodSubcategory: FoodSubcategory?,
    open val ingredients: List<String>?,
    open val processingLevel: ProcessingLevel?,
    open val primaryAllergens: List<String>?,
    open val secondaryAllergens: List<String>?,
    open val version: Int?,
    open val ghostServing: GhostServing?,

    ) : RegularItem(
    uid, uniqueID, mealUID, name, registrationDate, isEaten, order, category, country, firestoreId,
    isCreatedByUser, isFavorite, objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType,
    servingUnit, totalServingName, totalServingSize, nutritionLabel, servingsCustom, servings, language,
    isObvaBexShare, repetitiveRegularItemUID, nutritionalScore
), Serializable {

    // Not a constructor parameter, so create, copyFood and the mapping methods never carry it and
    // a copy starts at false. It still takes part in equals, hashCode and toString, so two foods
    // that differ only here compare unequal.
    var isFiltered: Boolean = false

    // Like isFiltered it is not a constructor parameter and copies start at false, but it is left
    // out of equals, hashCode and toString.
    var isFromRecipe: Boolean = false

    /** [isPurchased] under the name the shopping list sets it by. */
    var purchased: Boolean
        // Java callers read this property through readPurchased(); both accessors simply forward
        // to isPurchased, so the two names always hold the same value.
        @JvmName("readPurchased") get() = isPurchased
        // Without the rename the setter would compile to setPurchased(boolean), the same JVM
        // signature as the setter generated for isPurchased, and the class would fail to compile
        // with a platform declaration clash.
        @JvmName("writePurchased") set(value) { isPurchased = value }

    private var createdBy: String = ""

    // Computed once, when the object is constructed, from the country value at that moment;
    // assigning country later does not update it. Example: country "PE" gives "PE-U". It is part
    // of equals, hashCode and toString.
    val countryFormatBDUser = "$country-U"

    // Non-generic foods without a cooking state take the conversion factor of their category and are marked raw
    fun addConversionFactorForNoGenerics() {
        // Prefers the factor of the typed foodCategory and uses the plain category string through
        // FoodCategory.categoryFactor only when foodCategory is null.
        val newConversionFactor = foodCategory?.let { getFoodCategoryFactor(it) }
            ?: FoodCategory.categoryFactor(this.category)
        // These println calls write to standard output on every call, whether or not the factor is
        // then changed.
        println("NAME -> ${this.name}")
        println("brand -> ${this.brand}")
        println("newConversionFactor -> $newConversionFactor")
        println("factorDeConversion ${this.sizeConversionFactor} CookingSate ${this.cookingState} food.selectedCokkingState ${this.selectedCokkingState}  " )
        // Runs the change only for branded foods (brand is neither "Genérico" nor "Generic"),
        // whose factor is still exactly 1.0 and has no cooking state, and only when the category
        // factor differs from 1.0. Once applied, the factor is no longer 1.0, so a second call
        // changes nothing. Example: a branded food with factor 1.0, no state and a category factor
        // of 2.5 ends with factor 2.5 and a raw state.
        if (this.brand != "Genérico" && this.brand != "Generic" && this.sizeConversionFactor == 1.0 && newConversionFactor != 1.0 &&  this.cookingState.isNullOrEmpty()) {
            println("No es generico ${this.name} ${this.brand}")
            this.sizeConversionFactor = newConversionFactor
            // Sets both the stored and the selected cooking state, so code that reads either one
            // (fetchCookingStateLabel, foodToLog, sizeConversionFactorCalculated) sees the same
            // state after the factor change.
            this.cookingState = CookingState.RAW.en
            println("new sizeConversion ${this.sizeConversionFactor}")
            this.selectedCokkingState = CookingState.RAW.en
        }
    }

    companion object {
        /**
         * fetchFoodWithDocumentSnapshot writes the same "999999" as a literal when a document has
         * no id, so the two values must be changed together.
         */
        const val DEFAULT_OBJECT_ID = "999999"

        // Portion sizes estimated with a fist, in grams
        const val FIST_HIGH = 120.0
        const val FIST_LOW = 80.0
        const val FIST_MEDIUM = 100.0

        const val INSERT_FOOD_DEBUG_TAG = "INSERT_FOOD_DEBUG_TAG"

        // Marker for macros without data
        const val MACROS_NO_DATA = 99999.0

        // Portion sizes estimated with a palm, in grams and ounces
        const val PALM_HIGH_GRAMS = 60.0
        const val PALM_HIGH_OZ = 2.0
        const val PALM_LOW_GRAMS = 40.0
        const val PALM_LOW_OZ = 1.5
        const val PALM_MEDIUM_GRAMS = 50.0
        const val PALM_MEDIUM_OZ = 1.75

        const val UPDATE_FOOD_DEBUG_TAG = "UPDATE_FOOD_DEBUG_TAG"
        /**
         * Returns only extra servings derived from one serving's localized name and never the
         * input serving itself. Each family (cup, bowl, unit, fist, palm, spoon, teaspoon,
         * portion) is detected with contains, so a name can match several families and all their
         * results are appended, repeats included. The family helpers then compare the whole name
         * exactly, so a name that contains a family word but is not one of the listed names adds
         * nothing from that family. Last, a "<number> <unit>" name adds a one-unit serving.
         */
        fun validateServingNameToAddOthersServing(serving: Serving, nameFood:String,context: Context): List<Serving> {

            val listServings = mutableListOf<Serving>()
            // toInt truncates toward zero, so every size below 1.0 (0.5 g, for instance), not only
            // 0.0, returns the empty list before any family is checked.
            if (serving.size.toInt() == 0){return listServings}

            // These are separate if statements, not an else-if chain, so a name containing both
            // the cup word and, say, the unit word collects the results of both helpers.
            if (serving.name.contains(context.getString(R.string.componentOptionCup))) listServings.addAll(
                validateServingNameCup(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionBowl))) listServings.addAll(
                validateServingNameDish(serving,nameFood,context))

            if (serving.name.contains(context.getString(R.string.componentOptionUnit))) listServings.addAll(
                validateServingNameUnit(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionFist))) listServings.addAll(
                validateServingNameFist(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionPalm))) listServings.addAll(
                validateServingNamePalm(serving,context))

            // The three spoon spellings are chained with else if, so a name containing more than
            // one of those words still calls validateServingNameSpoon only once.
            if (serving.name.contains(context.getString(R.string.componentOptionTablespoon))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTablespoons))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionSpoonful))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            // A second, independent chain: a name can pass through both the spoon chain and the
            // teaspoon chain, and each adds its own results.
            if (serving.name.contains(context.getString(R.string.componentOptionTeaspoon))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTeaspoons))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTeaspoonful))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            // Also accepts the unaccented "porcion", because validateServingNamePortion accepts
            // both "1 porción" and "1 porcion" as input.
            if (serving.name.contains(context.getString(R.string.comp_opt_portion)) || serving.name.contains("porcion")) listServings.addAll(
                validateServingNamePortion(serving)
            )



            // Splits at the first space only (limit 2): "3 galletas" gives ["3", "galletas"]. A
            // name with no space gives a single element, so index 0 is then the whole name.
            val splitServingName = Regex(" ").split(serving.name, 2).toTypedArray()
            val servingQuantityText = splitServingName[0] //obtener la cantidad
            // replace with ignoreCase removes every occurrence of the quantity text, not just the
            // leading one, so a quantity repeated later in the name is removed there as well
            // before trimming.
            val servingNameWithOutQuantity = serving.name.replace(servingQuantityText, "", true).trim()
            // Everything after the first space. With no space, indexOf returns -1 and substring(0)
            // yields the whole name.
            val servingUnitWithSpace = serving.name.substring(serving.name.indexOf(" ")+1)
            // Null when the first word is not a plain number; "1/2 taza" gives "1/2", which does
            // not parse, so fraction names skip the one-unit step below.
            val servingQuantity = servingQuantityText.toDoubleOrNull()

            if(servingQuantity != null) {
                // Leaves out plain weight and volume units, which already have their own one-unit
                // servings elsewhere, and a quantity of exactly 1, whose serving is already a
                // one-unit serving.
                if (servingUnitWithSpace != "g" && servingUnitWithSpace != "ml" &&
                    servingUnitWithSpace != "oz" && servingUnitWithSpace != "fl_oz" &&
                    servingUnitWithSpace != "fl oz" &&
                    servingUnitWithSpace != "gramos" && servingUnitWithSpace != "gramo" &&
                    servingUnitWithSpace != "mililitros" &&
                    servingQuantity!= 1.0
                ) {
                    // Divides the serving by its quantity to get one unit. Example: "3 galletas"
                    // at 45 g gives "1 galletas" at 15 g. An empty unit is stored as "g".
                    listServings.add(Serving("1 $servingNameWithOutQuantity",serving.size/servingQuantity,serving.unit.ifEmpty { "g" }))
                }
            }


            return listServings
        }

        /**
         * Turns one scanned nutrient into the request's value/unit/source entry, or null when the
         * scan has nothing for it. The source is matched case-insensitively and narrowed to
         * "official", "match" or "estimated", so "Official" becomes "official" and an empty or
         * unknown source becomes "estimated".
         */
        private fun createBelraVoRequestMapItem(nutrient: NutrientCloudModel?): Map<String, Any?>? {
            return nutrient?.let {
                val source = when (it.source.lowercase()) {
                    "official" -> "official"
                    "match" -> "match"
                    else -> "estimated" // valor por defecto si viene vacío o inválido
                }
                mapOf(
                    "value" to it.value,
                    "unit" to it.unit,
                    "source" to source
                )
            }
        }

        /**
         * Returns null when the item or its size is missing, so a nutrient without a number is
         * dropped instead of being sent as zero. A missing unit is sent as "g". Only the
         * NutrientSource.OFFICIAL type counts as official; every other source, "match" included,
         * becomes "estimated", unlike createBelraVoRequestMapItem.
         */
        private fun createBelraVoRequest2MapItem(item: NutrientItem?): Map<String, Any>? {
            val value = item?.size ?: return null
            val unit = item.unit ?: "g"
            val source = if (item.source == NutrientSource.OFFICIAL.type) {
                "official"
            } else {
                "estimated"
            }
            return mapOf(
                "value" to value,
                "unit" to unit,
                "source" to source
            )
        }

        /**
         * Compares the whole name with "<fraction> " plus the English cup word. From 1 cup it
         * offers 1/2, 1/3 and 1/4 of the size; from 1/2 cup it offers 1/3 (×2/3), 1/4 (×1/2) and 1
         * (×2); from 1/4 cup it offers 1/3 (×4/3), 1/2 (×2) and 1 (×4). Example: 1/2 cup at 120 g
         * gives 80 g, 60 g and 240 g. Any other name, 1/3 cup included, yields nothing.
         */
        private fun validateServingNameCupEnglish(serving: Serving, context: Context): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit
            val name = serving.name

            if ("1 " + context.getString(R.string.unit_cup_s) == name) {
                servings.add(Serving("1/2 " + context.getString(R.string.unit_cup_s), serving.size / 2, unit))
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size / 3, unit))
                servings.add(Serving("1/4 " + context.getString(R.string.unit_cup_s), serving.size / 4, unit))
            } else if ("1/2 " + context.getString(R.string.unit_cup_s) == name) {
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size * 2 / 3, unit))
                servings.add(Serving("1/4 " + context.getString(R.string.unit_cup_s), serving.size / 2, unit))
                servings.add(Serving("1 " + context.getString(R.string.unit_cup_s), serving.size * 2, unit))
            } else if ("1/4 " + context.getString(R.string.unit_cup_s) == name) {
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size * 4 / 3, unit))
                servings.add(Serving("1/2 " + context.getString(R.string.unit_cup_s), serving.size * 2, unit))
                servings.add(Serving("1 " + context.getString(R.string.unit_cup_s), serving.size * 4, unit))
            }

            return servings
        }

        /**
         * Same ratios as the English variant, but each branch compares the name with a whole
         * localized full, half or quarter cup string. The when branches are tried in order and the
         * first equal string wins. Example: a full cup of 240 ml yields 120, 80 and 60 ml.
         */
        private fun validateServingNameCup(serving: Serving, context: Context): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit

            when (serving.name) {
                context.getString(R.string.unit_cup_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_half_cup_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size / 3, unit)
                    servings += Serving(context.getString(R.string.unit_fourth_cup_serving_type_text), serving.size / 4, unit)
                }
                context.getString(R.string.unit_half_cup_serving_type_text) -> {
                    // A third of a cup is two thirds of a half cup: a 120 g half cup gives an 80 g
                    // third.
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size * 2 / 3, unit)
                    servings += Serving(context.getString(R.string.unit_fourth_cup_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_cup_serving_type_text), serving.size * 2, unit)
                }
                context.getString(R.string.unit_fourth_cup_serving_type_text) -> {
                    // A quarter cup times 4/3 equals a third cup: 60 g gives 80 g.
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size * 4 / 3, unit)
                    servings += Serving(context.getString(R.string.unit_half_cup_serving_type_text), serving.size*2, unit)
                    servings += Serving(context.getString(R.string.unit_cup_serving_type_text), serving.size * 4, unit)
                }
            }

            return servings
        }

        /**
         * From the plate name it offers the half plate at ÷2 and the double plate at ×2. From the
         * third-plate name it offers the plate at ×3/2 and the double plate at ×3; example: 150 g
         * gives 225 g and 450 g. nameFood matters only in the third-plate case.
         */
        private fun validateServingNameDish(
            serving: Serving,
            nameFood:String,
            context: Context
        ): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit

            when (serving.name) {
                context.getString(R.string.unit_plate_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_half_plate_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), serving.size * 2, unit)
                }
                context.getString(R.string.unit_third_plate_serving_type_text) -> {
                    // Only a food whose name is exactly "Ensalada de Verduras" gets the fixed
                    // sizes 200 and 400, whatever the serving's size; any other name, a translated
                    // one included, is scaled from the serving.
                    if (nameFood == "Ensalada de Verduras") {
                        servings += Serving(context.getString(R.string.unit_plate_serving_type_text), 200.00, unit)
                        servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), 400.0, unit)
                    } else {
                        servings += Serving(context.getString(R.string.unit_plate_serving_type_text), serving.size * 3 / 2, unit)
                        servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), serving.size * 3, unit)
                    }
                }
            }

            return servings
        }

        /**
         * Builds "<fraction> <plate word>" names. "1" offers only "1/2" at ÷2; "1/2" offers "1/4"
         * at ÷2 and "1" at ×2; "1/3" offers "1/2" at ×3/2 and "1" at ×3. The fixed-size salad case
         * here compares nameFood with the localized R.string.food_vegetable_salad, not with a
         * Spanish literal.
         */
        private fun validateServingNameDishEnglish(
            serving: Serving,
            nameFood: String,
            context: Context
        ): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit
            val name = serving.name

            val unitPlate = context.getString(R.string.unit_plate_s)

            when (name) {
                "1 $unitPlate" -> {
                    servings.add(Serving("1/2 $unitPlate", serving.size / 2, unit))
                }
                "1/2 $unitPlate" -> {
                    servings.add(Serving("1/4 $unitPlate", serving.size / 2, unit))
                    servings.add(Serving("1 $unitPlate", serving.size * 2, unit))
                }
                "1/3 $unitPlate" -> {
                    if (nameFood == context.getString(R.string.food_vegetable_salad)) {
                        servings.add(Serving("1/2 $unitPlate", 200.00, unit))
                        servings.add(Serving("1 $unitPlate", 400.0, unit))
                    } else {
                        servings.add(Serving("1/2 $unitPlate", serving.size * 3 / 2, unit))
                        servings.add(Serving("1 $unitPlate", serving.size * 3, unit))
                    }
                }
            }

            return servings
        }


        /**
         * Compares the name with two strings loaded by numeric resource id rather than by R
         * constants. A match with the first yields the second at half the size; a match with the
         * second yields a third string at half the size and the first at double. Example: a 100 g
         * serving matching the second string gives 50 g and 200 g servings. Any other name returns
         * the empty list.
         */
        private fun validateServingNameFist(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(2132084746) ){
                list.add(Serving(context.getString(2132084730), serving.size / 2, serving.unit ) )
                return list
            }


            else if( serving.name == context.getString(2132084730) ){

                list.add(Serving(context.getString(2132084743),  serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(2132084746),  serving.size * 2, serving.unit ) )

                return list
            }
            return list
        }

        /**
         * Tests the name with equalsConcat(prefix, singular fist word, name) and builds new names
         * with StringFormatter.format from the same two parts. "1 <word>" gives "1/2 <word>" at
         * half; "1/2 <word>" gives "1/4 <word>" at half and "1 <word>" at double. Example: a 1/2
         * serving of 60 g yields 30 g and 120 g.
         */
        private fun validateServingNameFistEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_first_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size / 2, serving.unit ) )
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_first_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/4 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size * 2, serving.unit ) )
            }

            return list
        }



        /**
         * Same pattern as the fist variant, with the singular palm word; every branch returns as
         * soon as it has added its servings.
         */
        private fun validateServingNamePalmEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_palm_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )
                return list
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_palm_singular), serving.name)){

                list.add(Serving(StringFormatter.format (
                    "1/4 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size * 2, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_palm_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )
                return list
            }

            return list
        }

        /**
         * Exact comparison with the localized palm strings. Full palm gives medium at half; medium
         * gives small at half and full at double. Example: a 50 g medium palm yields a 25 g small
         * and a 100 g full.
         */
        private fun validateServingNamePalm(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_full__palm) ){
              list.add(Serving(context.getString(R.string.text_unit_medium_palm), serving.size / 2, serving.unit ) )
              return list
            }


            else if( serving.name == context.getString(R.string.text_unit_medium_palm) ){

                list.add(Serving(context.getString(R.string.text_unit_small_palm),  serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full__palm),  serving.size * 2, serving.unit ) )

                return list
            }
            return list
        }



        /**
         * Each branch starts from one of the three "third" names that validateServingNameSpoon
         * produces. It offers a quarter-style name at half the size and the matching full name at
         * three times. Example: a 5 g third offers 2.5 g and 15 g, and the 15 g full name leads
         * back to validateServingNameSpoon's input.
         */
        private fun validateServingNameTeaSpoon(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_third_spoon) ){
                list.add(Serving(context.getString(R.string.text_unit_quarter_teaspoonful), serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full_spoon), serving.size * 3, serving.unit ) )

                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_third_tablespoon_spoon) ){
                list.add(Serving(context.getString(R.string.text_unit_quarter_half_Teaspoonful), serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full_Tablespoon_spoon), serving.size * 3, serving.unit ) )

                return list
            }


            else if( serving.name ==  context.getString(R.string.text_unit_third_tablespoon ) ){
                list.add(Serving(context.getString(R.string.text_unit_quarter_third_Teaspoonful), serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full_tablespoon), serving.size * 3, serving.unit ) )

                return list
            }

            return list
        }

        /**
         * Half unit offers the really small unit at half; really small offers the half unit at
         * double; full unit offers the really small unit at ×2 and the half unit at ×4. Each
         * branch returns at once, and an unlisted name gives the empty list.
         */
        private fun validateServingNameUnit(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_half_unit) ){
                list.add(Serving(context.getString(R.string.text_unit_really_small_unit), serving.size / 2, serving.unit ) )
                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_really_small_unit) ){
                list.add(Serving(context.getString(R.string.text_unit_half_unit), serving.size * 2  , serving.unit ) )
                return list
            }

            else if( serving.name ==  context.getString(R.string.text_unit_full_unit ) ){
                list.add(Serving(context.getString(R.string.text_unit_really_small_unit), serving.size * 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_half_unit), serving.size * 4, serving.unit ) )

                return list
            }

            return list
        }


        /**
         * "1 <word>" gives "1/2" at half; "1/2" gives "1" at double; "1/4" gives "1/2" at ×2 and
         * "1" at ×4. Example: a 25 g quarter yields 50 g and 100 g.
         */
        private fun validateServingNameUnitEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size / 2, serving.unit ) )
                return list
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 2, serving.unit ) )

                return list
            }


            else if(equalsConcat("1/4 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 4, serving.unit ) )


                return list
            }

            return list
        }



        /**
         * Each of the three full spoon names gives its matching half name at ÷2 and its third name
         * at ÷3. Those third names are exactly the inputs validateServingNameTeaSpoon recognizes.
         * Example: 15 g gives 7.5 g and 5 g.
         */
        private fun validateServingNameSpoon(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_full_spoon) ){
                list.add(Serving(context.getString(R.string.text_unit_half_spoon), serving.size / 2, serving.unit ) )

                list.add(Serving(context.getString(R.string.text_unit_third_spoon), serving.size / 3, serving.unit ) )

                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_full_tablespoon) ){
                list.add(Serving(context.getString(R.string.text_unit_half_tablespoon), serving.size / 2, serving.unit ) )

                list.add(Serving(context.getString(R.string.text_unit_third_tablespoon), serving.size / 3, serving.unit ) )

                return list
            }


            else if( serving.name ==  context.getString(R.string.text_unit_full_Tablespoon_spoon ) ){
                list.add(Serving(context.getString(R.string.text_unit_half_tablespoon_spoon), serving.size / 2, serving.unit ) )

                list.add(Serving(context.getString(R.string.text_unit_third_tablespoon_spoon), serving.size / 3, serving.unit ) )

                return list
            }

            return list
        }

        /**
         * The first branch matches the English spoon word and the second the English tablespoon
         * word; each yields a half serving at ÷2 and a spoon-word serving at ÷3. In the first
         * branch the prefixes carry two spaces, so those output names differ from names built with
         * one space.
         */
        private fun validateServingNameSpoonEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_full_spoon_english), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2  ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1  ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_full_tablespoon_english), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_tablespoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_full_tablespoon_english), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_tablespoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }

            return list
        }




        /**
         * Accepts both accent forms as input but always writes "porción" with the accent in its
         * output. Example: a 300 g portion yields 150 g, 100 g and 75 g. Every other name gives
         * the empty list.
         */
        private fun validateServingNamePortion(serving: Serving): List<Serving> {
            val list = mutableListOf<Serving>()

            when( serving.name  ){

                "1 porción" , "1 porcion" -> {
                    list.add ( Serving( name = "1/2 porción",  size = serving.size / 2 , unit = serving.unit ) )
                    list.add ( Serving( name = "1/3 porción",  size = serving.size / 3 , unit = serving.unit ) )
                    list.add ( Serving( name = "1/4 porción",  size = serving.size / 4 , unit = serving.unit ) )

                }

                else -> {  }

            }

            return list
        }

        /**
         * Either the English portion word or the English slice word is accepted, but the output
         * names always use the portion word. Sizes are half, a third and a quarter of the input.
         */
        private fun validateServingNamePortionEnglish(serving: Serving, context: Context): kotlin.collections.List<Serving> {
            val list = mutableListOf<Serving>()

            when( serving.name  ){

                "1 " + context.getString(R.string.text_just_portion_portion_english), "1 " + context.getString(R.string.text_unit_slice_english)
                -> {
                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/2 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 2 , unit = serving.unit ) )

                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/3 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 3 , unit = serving.unit ) )

                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/4 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 4 , unit = serving.unit ) )

                }

                else -> {  }

            }

            return list
        }



        /**
         * Passes every argument by name to the constructor. Unlike the constructor, none of these
         * parameters has a default, so callers must supply uid, order, isPurchased and the other
         * fields explicitly; isFiltered and isFromRecipe still start at false.
         */
        fun create(
            uid: Int,
            uniqueID: String,
            mealUID: String,
            name: String,
            registrationDate: Date,
            isEaten: Boolean,
            order: Int,
            category: String,
            country: String,
            firestoreId: String?,
            isCreatedByUser: Boolean,
            isFavorite: Boolean,
            objectId: String,
            selectedNumberOfServingsRaw: String,
            servingUnit: String,
            totalServingName: String,
            totalServingSize: Double,
            servingsCustom: List<Serving>,
            servings: List<Serving>,
            nutritionLabel: NutritionLabel,
            selectedNumberOfServingType: String,
            language: String,
            isObvaBexShare: Boolean,
            repetitiveRegularItemUID: String?,
            userUID: String?,
            barCodes: List<String>,
            brand: String,
            cookingState: String?,
            isPurchased: Boolean,
            isVerified: Boolean?,
            selectedCokkingState: String,
            shoppingCategory: String,
            sizeConversionFactor: Double,
            recipeUID: Int?,
            tropicalizedName: String?,
            portionsInRecipe: Double?,
            energyUnit : String,
            isGeneratedByAI: Boolean,
            nutritionTableType: String?,
            subcollection: String?,
            nutritionalScore: Int?,
            nutrients: Nutrients?,
            foodCategory: FoodCategory?,
            foodSubcategory: FoodSubcategory?,
            ingredients: List<String>?,
            processingLevel: ProcessingLevel?,
            primaryAllergens: List<String>?,
            secondaryAllergens: List<String>?,
            version: Int?,
            ghostServing: GhostServing?,
        ): Food {
            return Food(
                 mealUID = mealUID,
                 uid = uid,
                 uniqueID = uniqueID,
                 name = name,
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
                 servingUnit = servingUnit,
                 totalServingName = totalServingName,
                 totalServingSize = totalServingSize,
                 servingsCustom = servingsCustom,
                 servings = servings,
                 nutritionLabel = nutritionLabel,
                 selectedNumberOfServingType = selectedNumberOfServingType,
                 language = language,
                 isObvaBexShare = isObvaBexShare,
                 repetitiveRegularItemUID = repetitiveRegularItemUID,
                 userUID = userUID,
                 barCodes = barCodes,
                 brand = brand,
                 cookingState = cookingState,
                 isPurchased = isPurchased,
                 isVerified = isVerified,
                 selectedCokkingState = selectedCokkingState,
                 shoppingCategory = shoppingCategory,
                 sizeConversionFactor = sizeConversionFactor,
                 recipeUID = recipeUID,
                 tropicalizedName = tropicalizedName,
                 portionsInRecipe = portionsInRecipe,
                 energyUnit = energyUnit,
                 isGeneratedByAI = isGeneratedByAI,
                 nutritionTableType = nutritionTableType,
                 subcollection = subcollection,
                 nutritionalScore = nutritionalScore,
                 nutrients = nutrients,
                 foodCategory = foodCategory,
                 foodSubcategory = foodSubcategory,
                 ingredients = ingredients,
                 processingLevel = processingLevel,
                 primaryAllergens = primaryAllergens,
                 secondaryAllergens = secondaryAllergens,
                 version = version,
                 ghostServing = ghostServing
            )
        }

        /**
         * A placeholder with empty serving lists and a null nutrients block. Methods that take the
         * first serving (genereateServings, printFood, generateHashMapToUploadInRecipe) throw
         * NoSuchElementException on it, and uid 0, uniqueID "" and order -1 come from the
         * constructor defaults.
         */
        fun createDummyFood(): Food {
            return Food(
                mealUID = "",
                name = "Food",
                registrationDate = Date(),
                category = "Otros",
                country = "PE",
                firestoreId = "",
                isCreatedByUser = false,
                isFavorite = false,
                objectId = "",
                selectedNumberOfServingsRaw = "",
                servingUnit = "",
                totalServingName = "",
                totalServingSize = 1.0,
                servingsCustom = mutableListOf<Serving>(),
                servings = mutableListOf<Serving>(),
                nutritionLabel = NutritionLabel(),
                selectedNumberOfServingType = "",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = "",
                userUID = "",
                barCodes = mutableListOf(),
                brand = "",
                cookingState = null,
                shoppingCategory = "",
                sizeConversionFactor = 1.0,
                tropicalizedName = null,
                energyUnit = "kcal",
                isGeneratedByAI = false,
                nutritionTableType = null,
                subcollection = "default",
                nutritionalScore = null,
                nutrients = null,
                foodCategory = null,
                foodSubcategory = null,
                ingredients = null,
                processingLevel = null,
                primaryAllergens = null,
                secondaryAllergens = null,
                version = null,
                ghostServing = null
            )
        }
        /**
         * Builds the request for a food the user created from a scanned label and package:
         * "details" from the package data, "nutrients" holding the serving, energy and one entry
         * per nutrient, then the user's country and language, the barcode, both image URLs and the
         * platform. Every nutrient key is always present, with a null value when the scan has no
         * data.
         */
        fun createBelraVoRequest(
            user: User,
            createFoodNutritionalLabelData: CreateFoodNutritionalLabelData,
            createFoodPackageData: CreateFoodPackageData,
            barcode: String?
        ): HashMap<String, Any?> {

            // 🔹 serving.size / unit desde portionWeight (común)
            val portionUnitRaw = createFoodNutritionalLabelData.portionWeight
                .filter { it.isLetter() }
                .lowercase()
                .trim()

            // The unit is the letters of portionWeight, lowercased: "250 ml" gives "ml" and "1.5
            // Oz" gives "oz". Anything not listed, including an empty string or "gramos", becomes
            // "g".
            val servingUnit = when (portionUnitRaw) {
                "ml", "mililitros" -> "ml"
                "oz", "ounces", "onza" -> "oz"
                "fl_oz" -> "fl_oz"
                else -> "g"
            }

            // Keeps only digits and dots: "1.5 oz" gives 1.5 and "30g" gives 30.0. Text with no
            // digits, or text that does not parse, falls back to 1.0.
            val servingSize = createFoodNutritionalLabelData.portionWeight
                .filter { it.isDigit() || it == '.' }
                .toDoubleOrNull() ?: 1.0

            val nutrients = HashMap<String, Any?>()

            // validProduct and packageType are fixed values here, while createBelraVoRequest2
            // takes validProduct from its caller. The serving always has amount 1.0. Energy is the
            // typed calories parsed as a number (0.0 when they do not parse) and is always tagged
            // "kcal" and "official".
            nutrients["validProduct"] = true

            // 🔹 packageType
            nutrients["packageType"] = "single"

            // 🔹 serving (común)
            nutrients["serving"] = mapOf(
                "amount" to 1.0,
                "name" to createFoodNutritionalLabelData.portionName,
                "size" to servingSize,
                "unit" to servingUnit
            )

            // 🔹 energy (común)
            nutrients["energy"] = mapOf(
                "value" to (createFoodNutritionalLabelData.calories.toDoubleOrNull() ?: 0.0),
                "unit" to "kcal",
                "source" to "official"
            )

            // 🔹 nutrients, added next to the serving and energy entries
            val scanData = createFoodNutritionalLabelData.scanData
            // The keys are the request's snake_case names, each paired with the scan field of the
            // same name. When scanData is null, every pair carries null.
            for ((key, model) in listOf(

                "protein" to scanData?.protein,
                "carbs" to scanData?.carbs,
                "fat" to scanData?.fat,
                "sat_fat" to scanData?.sat_fat,
                "trans_fat" to scanData?.trans_fat,
                "cholesterol" to scanData?.cholesterol,
                "fiber" to scanData?.fiber,

                "sugars" to scanData?.sugars,
                "added_sugars" to scanData?.added_sugars,

                "sodium" to scanData?.sodium,
                "salt" to scanData?.salt,

                "potassium" to scanData?.potassium,
                "calcium" to scanData?.calcium,
                "phosphorus" to scanData?.phosphorus,
                "magnesium" to scanData?.magnesium,
                "iron" to scanData?.iron,
                "zinc" to scanData?.zinc,
                "copper" to scanData?.copper,
                "manganese" to scanData?.manganese,
                "selenium" to scanData?.selenium,

                "vitamin_a" to scanData?.vitamin_a,
                "vitamin_c" to scanData?.vitamin_c,
                "vitamin_d" to scanData?.vitamin_d,
                "vitamin_e" to scanData?.vitamin_e,
                "vitamin_k" to scanData?.vitamin_k,

                "vitamin_b1" to scanData?.vitamin_b1,
                "vitamin_b2" to scanData?.vitamin_b2,
                "vitamin_b3" to scanData?.vitamin_b3,
                "vitamin_b5" to scanData?.vitamin_b5,
                "vitamin_b6" to scanData?.vitamin_b6,
                "vitamin_b12" to scanData?.vitamin_b12,

                "folate" to scanData?.folate,
                "omega3" to scanData?.omega3,
                "omega6" to scanData?.omega6,
                "alcohol" to scanData?.alcohol,
                "caffeine" to scanData?.caffeine,
                "water" to scanData?.water

            )) {
                // A null model still writes the key, with a null value, so the nutrients map
                // always holds all 37 nutrient keys next to validProduct, packageType, serving and
                // energy.
                nutrients[key] = createBelraVoRequestMapItem(model)
            }

            // details.subcategory and details.processingLevel come from the front-package scan and
            // are null without one. Only the brand is trimmed; the name is sent as typed. A null
            // barcode is kept as a key with a null value.
            return hashMapOf<String, Any?>(

                // 🔹 details
                "details" to mapOf(
                    "name" to createFoodPackageData.name,
                    "brand" to createFoodPackageData.brand.trim(),
                    "category" to createFoodPackageData.category,
                    "subcategory" to createFoodPackageData.scanFoodFrontPackageWithImage?.subcategory,
                    "processingLevel" to createFoodPackageData.scanFoodFrontPackageWithImage?.processingLevel
                ),

                "nutrients" to nutrients,

                // 🔹 contexto
                "country" to user.country,
                "language" to user.language,
                "barcode" to barcode,

                "packageImage" to createFoodPackageData.urlPackage,
                "labelImage" to createFoodNutritionalLabelData.urlLabel,

                "platform" to "Android",


            )
        }
        /**
         * Builds the same request shape as createBelraVoRequest from an existing Food and the
         * edited details. Here validProduct comes from the caller, processingLevel and the image
         * URLs are not sent, and each nutrient is a size/percent/status map instead of a
         * value/unit/source entry.
         */
        fun createBelraVoRequest2(food:Food,
                                   name:String,brand:String, category:String,subcategory:String?,servingName:String,servingSize:Double,
                                   servingUnit:String,isKcal:Boolean,isValidProduct:Boolean,userCountry:String,userLanguage:String,barcode:String?): HashMap<String, Any?> {

            // Never returns null: a missing item, or one with all three fields null, gives an
            // empty map. Each field is added only when present.
            fun mapItem(item:NutrientItem?): Map<String, Any> {
                val res = mutableMapOf<String, Any>()

                item?.size?.let { size ->
                    res["size"] = size
                }
                item?.percent?.let { percent ->
                    res["percent"] = percent
                }
                item?.status?.let { status ->
                    res["status"] = status
                }

                return res
            }

            // Lowercased and trimmed before matching: " ML " gives "ml" and "Onza" gives "oz".
            // Only the exact spelling "fl_oz" keeps fluid ounces, and every unlisted unit,
            // "gramos" included, becomes "g".
            val loweredUnit = servingUnit.lowercase()
            val localString = loweredUnit.trim()
            val result2 = when (localString.toString()) {
                "fl_oz" -> "fl_oz"
                "ml","mililitros"        -> "ml"
                "ounces", "oz","onza"               -> "oz"
                else            -> "g" // por defecto si no coincide
            }
            // The same map holds the two flags, the serving, the energy entry and one map per
            // nutrient key.
            var nutrientsMap=HashMap<String,Any>()
            nutrientsMap["validProduct"] = isValidProduct
            nutrientsMap["packageType"] = "single"

            val serving:Map<String,Any> =mapOf(
                "amount" to 1.0,
                "name" to servingName,
                "size" to servingSize,
                "unit" to result2
            )
            nutrientsMap["serving"] = serving

            // The values come from food.fetchNutritionLabelCalculated(), not from the stored
            // nutrients field. When the returned label has no nutrients block, energy falls back
            // to 0.0 and every nutrient map is empty.
            val nutrients = food.fetchNutritionLabelCalculated().nutrients

            // Energy is always labelled "kcal" and "official", whatever the food's energyUnit or
            // source data.
            val energy:Map<String,Any> =mapOf(
                "value" to (nutrients?.calories?.size ?:0.0),
                "unit" to "kcal",
                "source" to "official",
            )
            nutrientsMap["energy"] = energy

            val nutrientsPairs = listOf(
                "protein" to nutrients?.protein,
                "carbs" to nutrients?.carbs,
                "fat" to nutrients?.fat,
                "sat_fat" to nutrients?.satFat,
                "trans_fat" to nutrients?.transFat,
                "cholesterol" to nutrients?.cholesterol,
                "fiber" to nutrients?.fiber,
                "sugars" to nutrients?.sugars,
                "added_sugars" to nutrients?.addedSugars,
                "sodium" to nutrients?.sodium,
                "salt" to nutrients?.salt,
                "potassium" to nutrients?.potassium,
                "calcium" to nutrients?.calcium,
                "phosphorus" to nutrients?.phosphorus,
                "magnesium" to nutrients?.magnesium,
                "iron" to nutrients?.iron,
                "zinc" to nutrients?.zinc,
                "copper" to nutrients?.copper,
                "manganese" to nutrients?.manganese,
                "selenium" to nutrients?.selenium,
                "vitamin_a" to nutrients?.vitaminA,
                "vitamin_c" to nutrients?.vitaminC,
                "vitamin_d" to nutrients?.vitaminD,
                "vitamin_e" to nutrients?.vitaminE,
                "vitamin_k" to nutrients?.vitaminK,
                "vitamin_b1" to nutrients?.vitaminB1,
                "vitamin_b2" to nutrients?.vitaminB2,
                "vitamin_b3" to nutrients?.vitaminB3,
                "vitamin_b5" to nutrients?.vitaminB5,
                "vitamin_b6" to nutrients?.vitaminB6,
                "vitamin_b12" to nutrients?.vitaminB12,
                "folate" to nutrients?.folate,
                "omega3" to nutrients?.omega3,
                "omega6" to nutrients?.omega6,
                "alcohol" to nutrients?.alcohol,
                "caffeine" to nutrients?.caffeine,
                "water" to nutrients?.water
            ) // List<Pair<String, NutrientItem?>>

            // Every one of the 37 keys is written, with an empty map for a missing nutrient, so
            // the request always has the full key set.
            nutrientsPairs.forEach { (key, item) ->
                nutrientsMap[key] = mapItem(item)
            }
            // Name and brand are trimmed here; subcategory may be null and is kept as a key with a
            // null value.
            val detailsMap: Map<String, Any?> = mapOf(
                "name"        to  name.trim(),
                "brand"       to  brand.trim(),
                "category"    to  category,
                "subcategory" to  subcategory,
            )
            // Unlike createBelraVoRequest, this request has no packageImage or labelImage entries.
            val map:HashMap<String, Any?> = hashMapOf(
                "details" to detailsMap,
                "country" to userCountry,
                "language" to userLanguage,
                "barcode" to barcode,
                "platform" to "Android",
                "nutrients" to nutrientsMap,
            )

            return map
        }



        /**
         * Reads a Spanish-keyed Firestore document into a Food that belongs to no meal (empty
         * mealUID, order -1, not eaten) with one serving selected by number. Numeric fields are
         * read by printing the stored value and parsing it, so a stored number and a numeric
         * string behave the same, but non-numeric text makes parseDouble throw
         * NumberFormatException.
         */
        fun fetchFoodWithDocumentSnapshot(doc: DocumentSnapshot, userHeight: Int ): Food {
            var classIn = ""
            // The newer foodCategory field wins over the older "clase" field; with neither
            // present, the category is the empty string.
            if (doc.get("foodCategory") != null ) classIn = doc.get("foodCategory").toString()
            else classIn = (doc.get("clase") ?: "").toString()
            var uid :String?= null
            // userUID is kept only when it is stored as a String; any other type or a missing
            // field leaves it null.
            if (doc.get("userUID") is String ) uid = doc.get("userUID") as String

            var isVerified: Boolean? = null
            // contains is checked first, so a document without the field leaves isVerified null
            // rather than false.
            if (doc.contains("isVerified")) {
                isVerified = doc.get("isVerified") as Boolean
            }

            // Creation date, else the date it was saved to favorites, else now
            val date = ((doc.get("fechaCreacionAlimento") ?: doc.get("savedInFavoritesDate")
                ?: Timestamp(Date())) as Timestamp).toDate()

            // Two separate calls build two lists of distinct Serving objects, so changing a
            // serving's size or selection in servings does not affect the matching serving in
            // servingsCustom.
            val servingList = fetchListServingsWithHasMap(doc.data as HashMap<String, Any>, userHeight, isFromFavoritesRecipe = false, applyNewLogic = false, isFromiOS = false)
            val originalServingList = fetchListServingsWithHasMap(doc.data as HashMap<String, Any>, userHeight, isFromFavoritesRecipe = false, applyNewLogic = false, isFromiOS = false)

            // A missing nutritionTableType is stored as "owned" and a missing subcollection as
            // "default"; stored values are converted with toString.
            var nutritionTableType = doc.get("nutritionTableType") ?: "owned"
            var repetitiveRegularItemUID: String? = doc.get("repetitiveRegularItemUID") as? String
            var subcollection = doc.get("subcollection") ?: "default"

            // Whatever the stored type, the value is printed and parsed as an Int: a whole number
            // stored as 7 gives 7, while 7.5 or non-numeric text gives null.
            var nutritionalScore: Int? = null
            if (doc.get("nutritionalScore") != null) {
                nutritionalScore = doc.get("nutritionalScore").toString().toIntOrNull()
            }

            // Quoted text values have double quotes stripped. A missing id becomes "999999".
            // Calories, protein, fat, saturated fat and carbs default to 0.0, while trans fat,
            // sugars, fiber, sodium and salt default to 99999.0, the no-data marker that
            // fetchNutritionAnalysis skips. A missing isGeneratedByAI prints as "null", which
            // fails the strict parse and gives false, and a non-numeric version gives null.
            return Food(
                mealUID = "",
                name = (doc.get("nombre") ?: "").toString(),
                registrationDate = date,
                isEaten = false,
                order = -1,
                category = classIn,
                country = (doc.get("pais") ?: "").toString().replace("\"", ""),
                firestoreId = doc.id,
                isCreatedByUser = java.lang.Boolean.parseBoolean(
                    (doc.get("creadoUsuario") ?: false).toString()
                ),
                isFavorite = java.lang.Boolean.parseBoolean(
                    (doc.get("favorito") ?: false).toString()
                ),
                objectId = (doc.get("id") ?: "999999").toString().replace("\"", ""),
                selectedNumberOfServingsRaw = "1.0",
                servingUnit = (doc.get("tipoUnidad") ?: "").toString().replace("\"", ""),
                totalServingName = (doc.get("nombrePorcion") ?: "").toString().replace("\"", ""),
                totalServingSize = java.lang.Double.parseDouble((doc.get("porcion") ?: 0.0).toString()),
                servings = servingList,
                servingsCustom = originalServingList,
                nutritionLabel = NutritionLabel(
                    calories = java.lang.Double.parseDouble((doc.get("cal") ?: 0.0).toString()),
                    proteins = java.lang.Double.parseDouble((doc.get("prot") ?: 0.0).toString()),
                    fats = java.lang.Double.parseDouble((doc.get("fat") ?: 0.0).toString()),
                    satFats = java.lang.Double.parseDouble((doc.get("fatSat") ?: 0.0).toString()),
                    transFats = java.lang.Double.parseDouble((doc.get("fatTrans") ?: 99999.0).toString()),
                    carbs = java.lang.Double.parseDouble((doc.get("carb") ?: 0.0).toString()),
                    sugars = java.lang.Double.parseDouble((doc.get("azucar") ?: 99999.0).toString()),
                    fiber = java.lang.Double.parseDouble((doc.get("fibra") ?: 99999.0).toString()),
                    sodium = java.lang.Double.parseDouble((doc.get("sodio") ?: 99999.0).toString()),
                    salt = java.lang.Double.parseDouble((doc.get("sal") ?: 99999.0).toString())
                ),
                selectedNumberOfServingType = "number",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = repetitiveRegularItemUID,
                userUID = uid,
                barCodes = (doc.get("barCode") ?: listOf<String>()) as List<String>,
                brand = (doc.get("marca") ?: "").toString(),
                cookingState = (doc.get("tipoPeso") ?: "").toString().replace("\"", ""),
                isVerified = isVerified,
                shoppingCategory = "",
                selectedCokkingState = "",
                sizeConversionFactor = java.lang.Double.parseDouble((doc.get("factor") ?: 1.0).toString()),
                recipeUID = null,
                tropicalizedName = null,
                energyUnit = "kcal",
                isGeneratedByAI = doc.get("isGeneratedByAI").toString().toBooleanStrictOrNull() ?: false,
                nutritionTableType = nutritionTableType.toString(),
                subcollection = subcollection.toString(),
                nutritionalScore = nutritionalScore,
                nutrients = Nutrients.mapFromFirebase(doc.data as? HashMap<String, Any?>, true),
                foodCategory = FoodCategory.fromName(doc.get("foodCategory") as? String),
                foodSubcategory = FoodSubcategory.fromName(doc.get("foodSubcategory") as? String),
                ingredients = doc.get("ingredients") as? List<String>,
                processingLevel = ProcessingLevel.fromId(doc.get("processingLevel") as? String),
                primaryAllergens = doc.get("primaryAllergens") as? List<String>,
                secondaryAllergens = doc.get("secondaryAllergens") as? List<String>,
                version = doc.get("version").toString().toIntOrNull(),
                ghostServing = GhostServing.fetchGhostServingFromFirebase(doc.data as? HashMap<String, Any>)
            )
        }
        /**
         * Generates a list of [Serving] objects based on a given [HashMap]. Each map entry is expected to contain
         * details about name and amount, and the list is generated accordingly.
         *
         * @param doc A [HashMap] containing data about desired serving units and their quantities.
         * @return An [ArrayList] of [Serving] objects.
         */
        fun fetchListServingsWithHasMap(
            doc: HashMap<String, Any>,
            userHeight: Int,
            isFromFavoritesRecipe: Boolean,
            applyNewLogic: Boolean,
            isFromiOS: Boolean,
        ): ArrayList<Serving> {
            // Falls back to MeasureUnit.GRAM.value only when the key is missing or null; a stored
            // empty string stays empty and is used as the unit of every serving below.
            val tipoUnidad = doc["tipoUnidad"]?.toString() ?: MeasureUnit.GRAM.value

            val listaPorciones = arrayListOf<Serving>()

            // Parsear porción base
            fun parsePorcion(campo: String): Double {
                // Each porcion field is read through Helpers.getDouble; the else branches below
                // read "porcion" a second time, which gives the same value as porcionBase.
                return Helpers.getDouble(doc, campo)
            }

            // Parsear campo "nombrePorcion"
            val nombre1 = doc["nombrePorcion"].toString().replace("\"", "")
            // Solo las onzas se toman del nombre; en otro caso vale la unidad del documento
            val normalizedUnit = if (nombre1 == "oz" || nombre1 == "fl oz" || nombre1 == "fl_oz") nombre1 else tipoUnidad
            // Only the first serving's name can switch the unit to ounces ("oz", "fl oz" or
            // "fl_oz"). Any other name uses tipoUnidad, so a document whose tipoUnidad is itself
            // "oz" also sets isOz.
            val isOz = normalizedUnit == "oz"
            val isFlOz = normalizedUnit == "fl oz" || normalizedUnit == "fl_oz"

            // generateFoodHashMapWhenUserCreateRecipe writes an androidVersion key, so its
            // presence marks documents whose first portion was stored in the display unit. Only
            // whether the value parses as an Int matters here.
            val androidVersion: Int? = doc["androidVersion"]?.toString()?.toIntOrNull()

            val porcionBase = parsePorcion("porcion")

            // "tamanoPorcion" se parsea pero su valor no se usa
            doc["tamanoPorcion"]?.toString()?.toDouble()

            // For favorites and recipes, ounce portions are converted from the stored metric
            // amount: ×0.035274 for "oz" and mlToFlOz for fluid ounces. With applyNewLogic,
            // documents that carry androidVersion or come from iOS keep the stored amount.
            // Example: porcion 100 named "oz" in an older favorite gives 3.5274 oz. Every other
            // path keeps porcion as stored.
            listaPorciones.add(
                if (isFromFavoritesRecipe) {
                    // The first and third branches build the same serving; together they cover
                    // every favorites case except an applyNewLogic document from Android with
                    // androidVersion, or one from iOS.
                    if (applyNewLogic && androidVersion == null && !isFromiOS) {
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase * 0.035274
                                isFlOz -> app.util.UnitConverter.mlToFlOz(porcionBase)
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }else if(applyNewLogic && androidVersion != null  || applyNewLogic && isFromiOS){
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase
                                isFlOz -> porcionBase
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }else{
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase * 0.035274
                                isFlOz -> app.util.UnitConverter.mlToFlOz(porcionBase)
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }
                } else {
                    Serving(
                        name = nombre1,
                        size = when {
                            isOz -> porcionBase
                            isFlOz -> porcionBase
                            else -> parsePorcion("porcion")

                        },
                        unit = when {
                            isOz -> "oz"
                            isFlOz -> "fl_oz"
                            else -> tipoUnidad
                        }
                    )
                }
            )

            // Segunda porción
            if (doc.containsKey("nombrePorcion2")) {
                // The second, third and fourth portions always use tipoUnidad and never get the
                // ounce conversion. A key that is present but holds an empty name is skipped, so
                // writers can store "" for unused slots, as
                // generateHasMapToUploadToFavoriteCollection does.
                val nombre2 = doc["nombrePorcion2"].toString().replace("\"", "")
                val porcion2 = parsePorcion("porcion2")
                if (nombre2.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre2,
                            size = porcion2,
                            unit = tipoUnidad
                        )
                    )
                }
            }

            // Tercera porción
            if (doc.containsKey("nombrePorcion3")) {
                val nombre3 = doc["nombrePorcion3"].toString().replace("\"", "")
                val porcion3 = parsePorcion("porcion3")
                if (nombre3.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre3,
                            size = porcion3,
                            unit = tipoUnidad
                        )
                    )
                }
            }

            // Cuarta porción
            if (doc.containsKey("nombrePorcion4")) {
                val nombre4 = doc["nombrePorcion4"].toString().replace("\"", "")
                val porcion4 = parsePorcion("porcion4")
                if (nombre4.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre4,
                            unit = tipoUnidad,
                            size = porcion4
                        )
                    )
                }
            }

            // Ajustar unidad en casos específicos
            listaPorciones.forEach { serving ->
                if (serving.validateIfItIsServingsDefault()) {
                    // Only servings that validateIfItIsServingsDefault accepts are touched. When
                    // such a serving's name equals an ounce, fluid-ounce, gram or milliliter
                    // value, its unit is set to that same value, overriding tipoUnidad; all other
                    // names keep their unit.
                    when (serving.name) {
                        MeasureUnit.OUNCES_SINGULAR.value -> {
                            serving.unit = MeasureUnit.OUNCES_SINGULAR.value
                        }

                        MeasureUnit.FLUID_OUNCE_SINGULAR.value -> {
                            serving.unit = MeasureUnit.FLUID_OUNCE_SINGULAR.value
                        }

                        MeasureUnit.GRAM.value -> {
                            serving.unit = MeasureUnit.GRAM.value
                        }

                        MeasureUnit.MILLILITERS.value -> {
                            serving.unit = MeasureUnit.MILLILITERS.value
                        }
                    }
                }
            }

            return listaPorciones
        }





        /**
         * Returns one more than the highest uid in the list: uids 3, 7 and 5 give 8. An empty list
         * makes max() throw NoSuchElementException.
         */
        fun generateFoodUIDForRecipe(listFood: ArrayList<Food>): Int{
            val maxUid = listFood.map { it.uid }.max()
            val newUid = maxUid + 1

            return newUid
        }


        /**
         * Joins the first four characters of userID, the epoch milliseconds of the meal's UTC
         * registration date, "_" and the meal type id. A userID shorter than four characters makes
         * substring throw StringIndexOutOfBoundsException.
         */
        fun generateMealUID(userID:String, meal: Meal):String{
            val shortID = userID.substring(0,4)
            val dateUTC = DateUtils.toDate(meal.registrationDateUTC).time
           return "${shortID}${dateUTC}_${meal.mealTypeModel.id}"
        }


        /**
         * Tries four sources in order and returns at the first icon found: the typed category, the
         * string parsed as an enum name, and the string mapped from a display label to a category
         * key. An empty or null string goes straight to the OTHERS icon. CategoryKey is
         * FoodCategory under another name, so every step resolves through the same enum.
         */
        fun getFoodCategoryIconResource(context: Context, foodCategory: FoodCategory?,categoryString: String?):Int{

            foodCategory?.getCategoryIconRes(context)?.let {  return it }

            if (categoryString.isNullOrEmpty()) {
                return  FoodCategory.OTHERS.getCategoryIconRes(context)
            }

            val foodCategoryFromString = FoodCategory.fromName(categoryString)

            foodCategoryFromString?.getCategoryIconRes(context)?.let {  return it }

            // Last resort for stored display labels, such as Spanish category names, that do not
            // match an enum name directly.
            val mappedCategoryKey = mapLabelToCategoryKey(categoryString)
            val enumFromName = CategoryKey.fromString(mappedCategoryKey)
            return enumFromName.getCategoryIconRes(context)

        }

        /**
         * Same four-step order as getFoodCategoryIconResource, but returns the label string
         * resource, which needs no Context.
         */
        fun getFoodCategoryNameResource(foodCategory: FoodCategory?,categoryString: String?):Int{

            foodCategory?.getCategoryLabelRes()?.let {  return it }

            if (categoryString.isNullOrEmpty()) {
                return FoodCategory.OTHERS.getCategoryLabelRes()
            }

            val foodCategoryFromString = FoodCategory.fromName(categoryString)

            foodCategoryFromString?.getCategoryLabelRes()?.let {  return it }

            val mappedCategoryKey = mapLabelToCategoryKey(categoryString)
            val enumFromName = CategoryKey.fromString(mappedCategoryKey)
            return enumFromName.getCategoryLabelRes()
        }

        /**
         * Adjusts only servings named exactly "1 palma" or "1 puño" by user height in cm, with
         * three bands: under 160, 160 to 180 inclusive, and above 180. A palm is set to an
         * absolute 80, 100 or 120, while a fist is shifted by −40, 0 or +40 from its own size.
         * Example: height 185 turns a 100 g fist into 140 g. Applying it twice therefore moves a
         * fist twice but leaves a palm unchanged.
         */
        fun validateServingSize(name:String, sizeServingArg:Double, userHeight:Int): Serving {
            var size = sizeServingArg

            val isPalma = name == "1 palma"
            val isPuno = name == "1 puño"

            // Ajustar tamaño según altura y tipo de porción
            if (isPalma || isPuno) {
                when {
                    userHeight < 160 -> {
                        if (isPalma) size = 80.0
                        if (isPuno) size -= 40.0
                    }
                    userHeight in 160..180 -> {
                        if (isPalma) size = 100.0
                        if (isPuno) size += 0.0
                    }
                    else -> {
                        if (isPalma) size = 120.0
                        if (isPuno) size += 40.0
                    }
                }
            }


            // The returned Serving carries only the name and the size; any other field of the
            // input serving, such as unit or selection, takes Serving's defaults.
            return Serving(name,size)
        }


    }
    // Moves the selection from a grams or milliliters default serving to the matching ounce
    // serving in servingsCustom and rewrites selectedNumberOfServingsRaw in that unit, keeping the
    // amount. Each check that fails returns early and leaves the food unchanged, apart from the
    // log line.
    fun convertServingsFromGramsToOunces() {
        try {
            Log.d(
                "FOOD_DEBUG",
                "Iniciando convertServingsFromGramsToOunces. Country: '$country', isCountryGeneric: $isCountryGeneric"
            )

            // Continues only when the country is "GR" (isCountryGeneric) or empty.
            if (!(isCountryGeneric || country.length == 0)) {
                Log.d(
                    "FOOD_DEBUG",
                    "No se cumple condición de país (No es genérico o country no está vacío). Se omite conversión."
                )
                return
            }

            val selectedServing = selectedServing
            val isDefault = selectedServing.validateIfItIsServingsDefault()

            Log.d(
                "FOOD_DEBUG",
                "Condición de país cumplida. SelectedServing Name: '${selectedServing.name}', AmountRaw: '$selectedNumberOfServingsRaw', AmountDouble: $selectedNumberOfServing, isDefault: $isDefault"
            )

            if (isDefault && selectedServing.name.matchesUnit("g", false)) {
                Log.d("FOOD_DEBUG", "-> Lógica de GRAMOS detectada")

                // A serving counted in 100 g steps (a portion label, or a unit serving of size
                // 100) multiplies each selected unit by 100 before converting. Example: 2 of "100
                // g" gives 200 g, which convertToOuncesRounded turns into ounces.
                val is100GramsServing =
                    (UnitUtils.getAllPortionLabels().contains(selectedServing.name)
                            || selectedServing.isUnitServingNameAndSize100())

                val containsSlashNumber = selectedNumberOfServingsRaw.containsSlash()
                Log.d(
                    "FOOD_DEBUG",
                    "is100G: $is100GramsServing, isFraction: $containsSlashNumber"
                )

                // A fraction such as "1/2" is left as it is, with the grams serving still
                // selected.
                if (containsSlashNumber) {
                    Log.d(
                        "FOOD_DEBUG",
                        "Se omite conversión de gramos porque el valor es una fracción."
                    )
                    return
                }

                // Matches only a serving named exactly "oz", the name genereateServings and
                // fetchListServingFromGeneralSearchForIngridient add.
                val targetOunceServing = servingsCustom.find { it.name == "oz" }

                if (targetOunceServing == null) {
                    Log.w("FOOD_DEBUG", "No se encontró 'OUNCES_SINGULAR' en servingsCustom.")
                    return
                }

                Log.d("FOOD_DEBUG", "Unidad destino 'OUNCES_SINGULAR' encontrada.")

                // Clears every selection before marking the target, so exactly one serving ends up
                // selected.
                servingsCustom.forEach { it.isSelected = false }

                val factor = if (is100GramsServing) 100.0 else 1.0
                val amountInGrams = selectedNumberOfServing * factor
                val amountInOunces = amountInGrams.convertToOuncesRounded().toString()

                Log.d(
                    "FOOD_DEBUG",
                    "Cálculo Gramos -> Onzas: Base($selectedNumberOfServing) -> Intermedio($amountInGrams g) -> Final($amountInOunces oz)"
                )

                selectedNumberOfServingsRaw = amountInOunces.toString()
                targetOunceServing.isSelected = true

            } else if (isDefault && selectedServing.name.matchesUnit("ml", false)) {
                Log.d("FOOD_DEBUG", "-> Lógica de MILILITROS detectada")

                // Unlike the grams side, only portion labels count as 100 ml steps; unit servings
                // of size 100 are counted one milliliter at a time.
                val is100MLServing =
                    UnitUtils.getAllPortionLabels().contains(selectedServing.name)

                val containsSlashNumber = selectedNumberOfServingsRaw.containsSlash()
                Log.d(
                    "FOOD_DEBUG",
                    "is100G (ML): $is100MLServing, isFraction: $containsSlashNumber"
                )

                if (containsSlashNumber) {
                    Log.d(
                        "FOOD_DEBUG",
                        "Se omite conversión de mililitros porque el valor es una fracción."
                    )
                    return
                }

                // Matches only the exact name "fl oz" that genereateServings and
                // fetchListServingFromGeneralSearchForIngridient add.
                val targetFluidOunceServing = servingsCustom.find { it.name == "fl oz" }

                if (targetFluidOunceServing == null) {
                    Log.w(
                        "FOOD_DEBUG",
                        "No se encontró 'FLUID_OUNCE_SINGULAR' en servingsCustom."
                    )
                    return
                }

                Log.d(
                    "FOOD_DEBUG",
                    "Unidad destino 'FLUID_OUNCE_SINGULAR' encontrada."
                )

                servingsCustom.forEach { it.isSelected = false }

                val factor = if (is100MLServing) 100.0 else 1.0
                // Example: 2 of a "100 ml" portion gives 200 ml, converted with mlToFlOz and then
                // stored as text with one decimal.
                val amountInMl = selectedNumberOfServing * factor
                // Milliliters to fluid ounces, rounded to one decimal
                val amountInFlOz = UnitConverter.roundTo(UnitConverter.mlToFlOz(amountInMl), 1).toString()

                Log.d(
                    "FOOD_DEBUG",
                    "Cálculo ML -> FL OZ: Base($selectedNumberOfServing) -> Intermedio($amountInMl ml) -> Final($amountInFlOz fl oz)"
                )

                selectedNumberOfServingsRaw = amountInFlOz
                targetFluidOunceServing.isSelected = true

            } else {
                Log.d(
                    "FOOD_DEBUG",
                    "La unidad seleccionada no es GRAM ni MILLILITERS, o no es default. No se hace conversión."
                )
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed; the caller is not told the conversion
            // stopped, and a selection cleared before the failure stays cleared.
            Log.e(
                "FOOD_DEBUG",
                "EXCEPCIÓN en convertServingsFromGramsToOunces: ${e.message}",
                e
            )
        }
    }

    // Null means "keep the current value", so this method cannot set a nullable field
    // (firestoreId, cookingState, nutrients…) back to null. Lists and objects are passed by
    // reference, so the copy shares its Serving lists, label and nutrients with the original. The
    // result is always a plain Food, even when called on a PlannerFood, and isFiltered,
    // isFromRecipe and the trailing var fields start at their defaults.
    fun copyFood(
        uid: Int? = null,
        uniqueID: String? = null,
        mealUID: String? = null,
        name: String? = null,
        registrationDate: Date? = null,
        isEaten: Boolean? = null,
        order: Int? = null,
        category: String? = null,
        country: String? = null,
        firestoreId: String? = null,
        isCreatedByUser: Boolean? = null,
        isFavorite: Boolean? = null,
        objectId: String? = null,
        selectedNumberOfServingsRaw: String? = null,
        servingUnit: String? = null,
        totalServingName: String? = null,
        totalServingSize: Double? = null,
        servingsCustom: List<Serving>? = null,
        servings: List<Serving>? = null,
        nutritionLabel: NutritionLabel? = null,
        selectedNumberOfServingType: String? = null,
        language: String? = null,
        isObvaBexShare: Boolean? = null,
        repetitiveRegularItemUID: String? = null,
        userUID: String? = null,
        barCodes: List<String>? = null,
        brand: String? = null,
        cookingState: String? = null,
        isPurchased: Boolean? = null,
        isVerified: Boolean? = null,
        selectedCokkingState: String? = null,
        shoppingCategory: String? = null,
        sizeConversionFactor: Double? = null,
        recipeUID: Int? = null,
        tropicalizedName: String? = null,
        portionsInRecipe: Double? = null,
        energyUnit: String? = null,
        isGeneratedByAI: Boolean? = null,
        nutritionTableType: String? = null,
        subcollection: String? = null,
        nutritionalScore: Int? = null,
        nutrients: Nutrients? = null,
        foodCategory: FoodCategory? = null,
        foodSubcategory: FoodSubcategory? = null,
        ingredients: List<String>? = null,
        processingLevel: ProcessingLevel? = null,
        primaryAllergens: List<String>? = null,
        secondaryAllergens: List<String>? = null,
        version: Int? = null,
        ghostServing: GhostServing? = null
    ): Food {
        // Arguments are positional, so they must stay in the constructor's order; a swapped pair
        // of same-typed fields would compile and silently swap values.
        return Food(
            uid ?: this.uid,
            uniqueID ?: this.uniqueID,
            mealUID ?: this.mealUID,
            name ?: this.name,
            registrationDate ?: this.registrationDate,
            isEaten ?: this.isEaten,
            order ?: this.order,
            category ?: this.category,
            country ?: this.country,
            firestoreId ?: this.firestoreId,
            isCreatedByUser ?: this.isCreatedByUser,
            isFavorite ?: this.isFavorite,
            objectId ?: this.objectId,
            selectedNumberOfServingsRaw ?: this.selectedNumberOfServingsRaw,
            servingUnit ?: this.servingUnit,
            totalServingName ?: this.totalServingName,
            totalServingSize ?: this.totalServingSize,
            servingsCustom ?: this.servingsCustom,
            servings ?: this.servings,
            nutritionLabel ?: this.nutritionLabel,
            selectedNumberOfServingType ?: this.selectedNumberOfServingType,
            language ?: this.language,
            isObvaBexShare ?: this.isObvaBexShare,
            repetitiveRegularItemUID ?: this.repetitiveRegularItemUID,
            userUID ?: this.userUID,
            barCodes ?: this.barCodes,
            brand ?: this.brand,
            cookingState ?: this.cookingState,
            isPurchased ?: this.isPurchased,
            isVerified ?: this.isVerified,
            selectedCokkingState ?: this.selectedCokkingState,
            shoppingCategory ?: this.shoppingCategory,
            sizeConversionFactor ?: this.sizeConversionFactor,
            recipeUID ?: this.recipeUID,
            tropicalizedName ?: this.tropicalizedName,
            portionsInRecipe ?: this.portionsInRecipe,
            energyUnit ?: this.energyUnit,
            isGeneratedByAI ?: this.isGeneratedByAI,
            nutritionTableType ?: this.nutritionTableType,
            subcollection ?: this.subcollection,
            nutritionalScore ?: this.nutritionalScore,
            nutrients ?: this.nutrients,
            foodCategory ?: this.foodCategory,
            foodSubcategory ?: this.foodSubcategory,
            ingredients ?: this.ingredients,
            processingLevel ?: this.processingLevel,
            primaryAllergens ?: this.primaryAllergens,
            secondaryAllergens ?: this.secondaryAllergens,
            version ?: this.version,
            ghostServing ?: this.ghostServing,
        )
    }

    // Requires the exact same runtime class, so a Food never equals a PlannerFood with the same
    // data. Only 28 fields are compared; uniqueID, order, servings, language and the newer
    // nutrition fields are ignored, while isFiltered and countryFormatBDUser count. hashCode uses
    // the same 28 fields, and both include mutable ones, so changing a food while it is held in a
    // HashSet or used as a HashMap key leaves it in the wrong bucket.
    open override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val food = other as Food
        if (uid != food.uid) return false
        if (mealUID != food.mealUID) return false
        if (name != food.name) return false
        if (registrationDate != food.registrationDate) return false
        if (isEaten != food.isEaten) return false
        if (category != food.category) return false
        if (country != food.country) return false
        if (firestoreId != food.firestoreId) return false
        if (isCreatedByUser != food.isCreatedByUser) return false
        if (isFavorite != food.isFavorite) return false
        if (objectId != food.objectId) return false
        if (selectedNumberOfServingsRaw != food.selectedNumberOfServingsRaw) return false
        if (servingUnit != food.servingUnit) return false
        if (totalServingName != food.totalServingName) return false
        if (totalServingSize != food.totalServingSize) return false
        if (servingsCustom != food.servingsCustom) return false
        if (nutritionLabel != food.nutritionLabel) return false
        if (barCodes != food.barCodes) return false
        if (brand != food.brand) return false
        if (cookingState != food.cookingState) return false
        if (isPurchased != food.isPurchased) return false
        if (isVerified != food.isVerified) return false
        if (selectedCokkingState != food.selectedCokkingState) return false
        if (shoppingCategory != food.shoppingCategory) return false
        if (sizeConversionFactor != food.sizeConversionFactor) return false
        if (recipeUID != food.recipeUID) return false
        if (countryFormatBDUser != food.countryFormatBDUser) return false
        return isFiltered == food.isFiltered
    }

    // Finds the category entry whose key matches category without regard to case (using
    // Locale.ROOT) and returns its localized label. When no entry matches, only "Legumbres" still
    // gets a label (R.string.legumes); every other category returns null.
    fun fetchCategoryToShow(context: Context): String? {
        return AppConstants.categoryEntries
            .find {
                it.key.lowercase(Locale.ROOT) == category.lowercase(Locale.ROOT)
            }?.labelResId?.let {
                context.getString(it)
            }
            ?: category.takeIf {
                it == "Legumbres"
            }?.let {
                context.getString(R.string.legumes)
            }
    }

    fun fetchCookingStateLabel(context: Context, user: User): String {
        // Only the exact code "EN" counts as English; every other language, lowercase "en"
        // included, uses the other word order.
        val isEnglish = user.language == "EN"

        // English puts the state before the connecting word, other languages after it
        fun labelFor(resId: Int): String {
            val base = context.getString(resId).lowercase(Locale.ROOT)
            val with = context.getString(R.string.with)
            return if (isEnglish) {
                "($base $with)"
            } else {
                "($with $base)"
            }
        }

        // A non-empty selected state takes precedence over the food's stored state.
        val state =
            if (selectedCokkingState.isEmpty()) cookingState else selectedCokkingState

        // Only the exact strings "Raw" and "Boiled" produce a label, and a raw state is shown with
        // the R.string.peeled text; any other state, null included, gives "".
        return when (state) {
            "Raw" -> labelFor(R.string.peeled)
            "Boiled" -> labelFor(R.string.boiled)
            else -> ""
        }
    }

    // Checked in order, so the first match wins. "verified" requires isVerified true for a food
    // neither user-created nor AI-generated, and a food both user-created and AI-generated reports
    // "byYou".
    fun fetchFoodSourceForEvent(): String {
        val isVerified = isVerified == true && isGeneratedByAI.not() && isCreatedByUser.not()
        return when {
            isVerified -> "verified"
            isCreatedByUser -> "byYou"
            isGeneratedByAI -> "byAI"
            else -> "noVerified"
        }
    }

    // PlannerFood instances use their own icon lookup; every other food goes through the category
    // fallback chain of getFoodCategoryIconResource.
    fun fetchIconResourceCategoryV2(context: Context): Int {
        if (this is PlannerFood) {
            return fetchResourceIconPlannerFood()
        }
        return getFoodCategoryIconResource(
            context,
            foodCategory,
            category
        )
    }

    // Rebuilds servings and servingsCustom for a recipe ingredient from the first serving, whose
    // object is kept and may be renamed in place. A "g" unit adds "100 g", "g" and "oz"; "oz" adds
    // nothing; any other unit is treated as a volume and adds "100 ml", "ml" and "fl oz". Cup and
    // tablespoon servings are then removed and the first serving is selected if none is.
    fun fetchListServingFromGeneralSearchForIngridient() {
        val listServings = mutableListOf<Serving>()
        try {
            val defaultServing = servings.first()
            listServings += defaultServing
            when (defaultServing.unit) {
                "g" -> {
                    // Adds a 100-unit serving unless the default already is "100 g". Example: a
                    // default "1 taza" of 200 g ends up followed by "100 g", "g" and "oz".
                    if (defaultServing.name != "100 g") listServings += Serving(
                        name = "100 g",
                        size = 100.0
                    )
                    // A default named "1 gramo" is renamed "g" instead of getting a second
                    // one-gram serving next to it.
                    if (defaultServing.name != "1 gramo") listServings += Serving(
                        name = "g",
                        size = 1.0
                    )
                    else defaultServing.name = "g"
                    // Checked after the rename above, so the default can be renamed to "g" and
                    // still be followed by a 1-size "oz" serving; Spanish ounce names are renamed
                    // "oz" instead of adding one.
                    if (defaultServing.name == "onzas" || defaultServing.name == "oz"  || defaultServing.name == "1 onza") {
                        defaultServing.name = "oz"
                    } else {
                        listServings += Serving(
                            name = "oz",
                            size = 1.0,
                            unit = "oz"
                        )
                    }
                }

                "oz" -> {
                    println("ingedient oz")
                }

                else -> {
                    // Either spelling of "100 mililitros" is renamed "100 ml" rather than
                    // duplicated.
                    if (defaultServing.name != "100 mililítros" && defaultServing.name != "100 mililitros") {
                        listServings += Serving(
                            name = "100 ml",
                            size = 100.0,
                            unit = MeasureUnit.MILLILITER.unitKey()
                        )
                    } else {
                        defaultServing.name = "100 ml"
                    }
                    if (defaultServing.name != "1 mililítro") listServings += Serving(
                        name = "ml",
                        size = 1.0,
                        unit = MeasureUnit.MILLILITER.unitKey()
                    )
                    // The two Spanish fluid-ounce spellings are renamed "fl oz"; any other default
                    // gets a separate 1-size fluid-ounce serving.
                    if (defaultServing.name == "1 onzas líquidas" || defaultServing.name == "1 onza líquida" ) {
                        defaultServing.name = "fl oz"
                    } else {
                        listServings += Serving(
                            name = "fl oz",
                            size = 1.0,
                            unit = "fl_oz"
                        )
                    }
                }
            }
            // compareIds can match the default serving itself, so a food whose first serving is a
            // full cup or tablespoon loses it here.
            listServings.removeIf { it.name.compareIds(ServingsCustomValues.cupFullName) }
            listServings.removeIf { it.name.compareIds(ServingsCustomValues.tablespoonFullName) }

            val selectedServing = listServings.firstOrNull { it.isSelected }
            // Makes sure one serving is selected whenever the list is not empty.
            if (selectedServing == null) listServings.firstOrNull()?.isSelected = true

        } catch (e: Exception) {
            // Reached, for instance, when servings is empty and first() throws; the current
            // servings are appended so finally does not write an empty list over data that
            // existed.
            println(e)
            println(servings)
            listServings += servings
        } finally {
            // toList gives two separate lists, but they hold the same Serving objects, so
            // selecting or resizing a serving in one shows in the other.
            servings = listServings.toList()
            servingsCustom = listServings.toList()
        }
    }

    // Same four-step fallback as getFoodCategoryNameResource, fed with this food's typed category
    // and category string.
    fun fetchNameResourceCategoryV2() =
        getFoodCategoryNameResource(foodCategory, category)

    // Builds localized advice strings from nutritionLabel, whose values are per gram or
    // milliliter: each threshold is checked against value × 100, i.e. per 100 g or 100 ml. A
    // serving unit of exactly "ml" switches several checks to drink thresholds. Optional values
    // equal to the 99999.0 no-data marker are skipped. Any exception returns an empty list.
    fun fetchNutritionAnalysis(
        contextFragment: Context,
        user: User
    ): ArrayList<String> {
        try {

            val advises = ArrayList<String>()
            val label = nutritionLabel
            // Strings are resolved through a Context switched to the user's language, so the
            // advice follows the user's setting, not the device locale.
            val ctx = contextFragment.applyLocaleContext(user.language)

            //calories
            if(servingUnit == "ml") {
                // Drinks are low at 20 kcal or less and high at 100 or more per 100 ml; otherwise
                // the limits are 40 and 400 per 100 g. Example: 3.5 kcal/g gives 350 per 100 g and
                // adds neither tag.
                if (label.calories * 100 <= 20) advises += ctx.getString(R.string.label_low_calories)
                else if (label.calories * 100 >= 100) advises += ctx.getString(R.string.label_high_calories)
            } else {
                if (label.calories * 100 <= 40) advises += ctx.getString(R.string.label_low_calories)
                else if (label.calories * 100 >= 400) advises += ctx.getString(R.string.label_high_calories)
            }


            //proteins
            if (label.proteins * 4 / label.calories >= 0.20 && label.proteins * 100 >= 5) advises += ctx.getString(R.string.label_proteins)

            //carbs
            if (label.carbs * 4 / label.calories <= 0.25) advises += ctx.getString(R.string.label_low_carbs)

            //sugars
            label.sugars?.let { sugar ->
                if (sugar < 99999.0) {
                    // Sugar per 100: drinks are low at 2.5 or less and high at 6 or more; solids
                    // at 5 or less and 22.5 or more.
                    if (servingUnit == "ml") {
                        if (sugar * 100 <= 2.5) advises += ctx.getString(R.string.label_low_sugars)
                        else if (sugar * 100 >= 6) advises += ctx.getString(R.string.label_excesive_per_portion_sugars)
                    } else if (sugar * 100 <= 5) advises += ctx.getString(R.string.label_low_sugars)
                    else if (sugar * 100 >= 22.5) advises += ctx.getString(R.string.label_excesive_per_portion_sugars)
                }
            }

            //fiber
            label.fiber?.let { fiber ->
                if (fiber < 99999.0) {
                    // 6 or more per 100 adds the high-fiber tag; 3 up to 6 adds the
                    // source-of-fiber tag.
                    if (fiber * 100 >= 6) advises += ctx.getString(R.string.label_high_fiber)
                    else if (fiber * 100 >= 3) advises += ctx.getString(R.string.label_source_high_fiber)
                }
            }

            //available carbs
            val sugarIfExistLabel = if ((label.fiber ?: 0.0) >= 99999.0) 0.0 else label.fiber ?: 0.0
            // Available carbs are carbs minus fiber, with missing or no-data fiber counted as 0.
            // At most 10% of energy (4 kcal per gram) adds the low-available-carbs tag; example:
            // 0.1 g carbs and 0.06 g fiber at 2 kcal/g give 0.16 kcal, under the 0.2 limit.
            val availableCarbs = label.carbs - sugarIfExistLabel
            if (availableCarbs * 4 <= label.calories * 0.1) advises += ctx.getString(R.string.label_low_available_carbs)

            //total fats
            if(servingUnit == "ml") {
                // Fat per 100: 1.5 or less is low for drinks, 3 or less for solids.
                if (label.fats * 100 <= 1.5) advises += ctx.getString(R.string.label_low_fats)
            } else if (label.fats * 100 <= 3) advises += ctx.getString(R.string.label_low_fats)

            //fatty acids
            val transFatsEvaluate = if ((label.transFats ?:0.0) >= 99999.0) 0.0 else label.transFats ?: 0.0
            label.satFats?.let { satFat ->
                if (satFat != 99999.0) {
                    if(servingUnit == "ml") {
                        // Saturated plus trans fat per 100 (trans counted as 0 when missing) is
                        // low at 0.75 or less for drinks and 1.5 or less for solids. It is high at
                        // 5 or more only when saturated fat alone supplies over 10% of the energy
                        // at 9 kcal per gram.
                        if ((transFatsEvaluate * 100 + satFat * 100) <= 0.75) advises += ctx.getString(R.string.label_low_fats_high_saturated)
                        else if ((transFatsEvaluate * 100 + satFat * 100) >= 5 && satFat * 9 > label.calories * 0.1) advises += ctx.getString(R.string.label_high_fats_high_saturated)
                    } else if ((transFatsEvaluate * 100 + satFat * 100) <= 1.5) advises += ctx.getString(R.string.label_low_fats_high_saturated)
                    else if ((transFatsEvaluate * 100 + satFat * 100) >= 5 && satFat * 9 > label.calories * 0.1) advises += ctx.getString(R.string.label_high_fats_high_saturated)
                }
            }

            //trans fats
            label.transFats?.let { transFat ->
                if(transFat < 99999.0){
                    // Trans fat is flagged when it supplies at least 1% of the energy at 9 kcal
                    // per gram, and only for foods with calories above zero.
                    if (transFat * 9 >= label.calories * 0.01 && label.calories > 0) advises += ctx.getString(R.string.label_with_traansfats)
                }
            }

            //sodium
            if (user.country == "ES") {
                label.salt?.let { salt ->
                    if (salt != 0.0 && salt < 99999.0) {
                        // For users in "ES", salt per gram is divided by 2.5, then ×1000 and ×100,
                        // and compared with 120 and 600. Example: 0.01 salt per gram gives 0.004 →
                        // 4 → 400, which adds neither tag. A salt of 0.0 falls back to sodium.
                        val totalSalt = ((salt / 2.5) * 1000) * 100
                        if (totalSalt <= 120) advises += ctx.getString(R.string.label_low_sodium)
                        else if (totalSalt >= 600) advises += ctx.getString(R.string.label_high_sodium)
                    } else {
                        label.sodium?.let { sodium ->
                            if(sodium < 99999.0){
                                // Sodium per gram ×100 is compared with the same 120 and 600
                                // limits.
                                val totalSodium = sodium * 100
                                if (totalSodium <= 120) advises += ctx.getString(R.string.label_low_sodium)
                                else if (totalSodium >= 600) advises += ctx.getString(R.string.label_high_sodium)
                            }
                        }
                    }
                }
            } else {
                label.sodium?.let { sodium ->
                    if(sodium < 99999.0){
                        val totalSodium = sodium * 100
                        // Outside "ES", only sodium is read, and the tags come from the separate
                        // _api strings.
                        if (totalSodium <= 120) advises += ctx.getString(R.string.label_low_sodium_api)
                        else if (totalSodium >= 600) advises += ctx.getString(R.string.label_high_sodium_api)
                    }
                }
            }

            return advises
        } catch (e: Exception) {
            // Any failure while building the list, such as a missing string resource, yields no
            // advice rather than a partial list.
            return arrayListOf()
        }
    }

    // Scales the food to totalSizeFixed, or to totalSize when null. The per-nutrient data is used
    // only when version is set, not -1, and nutrients is present; otherwise the per-unit
    // nutritionLabel is multiplied by the size. Example: version 3 with nutrients takes the
    // nutrient path, while version null uses the label even when nutrients exist.
    fun fetchNutritionLabelCalculated (totalSizeFixed: Double?): NutritionLabel {
        val totalSize = totalSizeFixed ?: this.totalSize
        // Fallback entries for a missing nutrient: emptyItem (size 0.0) for energy, the three main
        // macros and water, and emptyItem2 (size null) for every other nutrient, so only those can
        // read as "unknown".
        val emptyItem = NutrientItem(NutrientUnit.G.id , 0.0, NutrientSource.OFFICIAL.type)
        val emptyItem2 = NutrientItem(NutrientUnit.G.id , null, NutrientSource.OFFICIAL.type)
        // Without a known version or per-nutrient data, the values come from the nutrition label.
        val useLabelValues = !(version != null && version != -1 && nutrients != null)
        val newNutrients = if(!useLabelValues) {
            nutrients?.let {
                // Each nutrient's per-unit size is multiplied by the total; energy, the macros,
                // saturated and trans fat, fiber, sodium and salt fall back to the matching label
                // value when their own size is null. Example: calories size 2.5 with a total of
                // 120 gives 300.
                Nutrients(
                    calories =  it.calories?.copy(size = (it.calories.size ?: nutritionLabel.calories) * totalSize) ?: emptyItem,
                    fat = it.fat?.copy(size = (it.fat.size ?: nutritionLabel.fats) * totalSize) ?: emptyItem,
                    carbs = it.carbs?.copy(size = (it.carbs.size ?: nutritionLabel.carbs) * totalSize) ?: emptyItem,
                    protein = it.protein?.copy(size = (it.protein.size ?: nutritionLabel.proteins) * totalSize )?: emptyItem,
                    satFat = it.satFat?.copy(size = ((it.satFat.size ?: nutritionLabel.satFats)?.times(totalSize))) ?: emptyItem2,
                    transFat = it.transFat?.copy(size = ((it.transFat.size ?: nutritionLabel.transFats)?.times(totalSize))) ?: emptyItem2,
                    cholesterol = it.cholesterol?.copy(size = it.cholesterol.size?.times(totalSize)) ?: emptyItem2,
                    omega3 = it.omega3?.copy(size = it.omega3.size?.times(totalSize)) ?: emptyItem2,
                    omega6 = it.omega6?.copy(size = it.omega6.size?.times(totalSize)) ?: emptyItem2,
                    sugars = it.sugars?.copy(size = it.sugars.size?.times(totalSize)) ?: emptyItem2,
                    addedSugars = it.addedSugars?.copy(size = it.addedSugars.size?.times(totalSize)) ?: emptyItem2,
                    fiber = it.fiber?.copy(size = ((it.fiber.size ?: nutritionLabel.fiber)?.times(totalSize))) ?: emptyItem2,
                    sodium = it.sodium?.copy(size = ((it.sodium.size ?: nutritionLabel.sodium)?.times(totalSize))) ?: emptyItem2,
                    salt = it.salt?.copy(size = ((it.salt.size ?: nutritionLabel.salt)?.times(totalSize))) ?: emptyItem2,
                    alcohol = it.alcohol?.copy(size = it.alcohol.size?.times(totalSize)) ?: emptyItem2,
                    caffeine = it.caffeine?.copy(size = it.caffeine.size?.times(totalSize)) ?: emptyItem2,
                    water = it.water?.copy(size = (it.water.size ?: 0.0)* totalSize) ?: emptyItem,
                    alcoholCalculated = it.alcoholCalculated?.copy(size = it.alcoholCalculated.size?.times(totalSize)) ?: emptyItem2,
                    calcium = it.calcium?.copy(size = it.calcium.size?.times(totalSize)) ?: emptyItem2,
                    copper = it.copper?.copy(size = it.copper.size?.times(totalSize) ) ?: emptyItem2,
                    folate = it.folate?.copy(size = it.folate.size?.times(totalSize) ) ?: emptyItem2,
                    iron = it.iron?.copy(size = it.iron.size?.times(totalSize)  ) ?: emptyItem2,
                    magnesium = it.magnesium?.copy(size = it.magnesium.size?.times(totalSize)  ) ?: emptyItem2,
                    manganese = it.manganese?.copy(size = it.manganese.size?.times(totalSize)) ?: emptyItem2,
                    phosphorus = it.phosphorus?.copy(size = it.phosphorus.size?.times(totalSize) ) ?: emptyItem2,
                    potassium = it.potassium?.copy(size = it.potassium.size?.times(totalSize)  ) ?: emptyItem2,
                    selenium = it.selenium?.copy(size = it.selenium.size?.times(totalSize) ) ?: emptyItem2,
                    zinc = it.zinc?.copy(size = it.zinc.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminA = it.vitaminA?.copy(size = it.vitaminA.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminB1 = it.vitaminB1?.copy(size = it.vitaminB1.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB12 = it.vitaminB12?.copy(size = it.vitaminB12.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB2 = it.vitaminB2?.copy(size = it.vitaminB2.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB3 = it.vitaminB3?.copy(size = it.vitaminB3.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB5 = it.vitaminB5?.copy(size = it.vitaminB5.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB6 = it.vitaminB6?.copy(size = it.vitaminB6.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminC = it.vitaminC?.copy(size = it.vitaminC.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminD = it.vitaminD?.copy(size = it.vitaminD.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminE = it.vitaminE?.copy(size = it.vitaminE.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminK = it.vitaminK?.copy(size = it.vitaminK.size?.times(totalSize) ) ?: emptyItem2,
                )
            }
        } else null

        // The label is created with the scaled nutrients attached; its scalar fields are filled in
        // below.
        val labelAtSize = NutritionLabel(nutrients = newNutrients)
        val countryCode = UserSession.country

        // In the nutrient path a missing value becomes 0.0; in the label path the optional fields
        // (saturated and trans fat, sugars, fiber, sodium, salt) stay null when the label's field
        // is null.
        labelAtSize.calories = if (useLabelValues) (totalSize * nutritionLabel.calories)
            else newNutrients?.calories?.size ?: 0.0

        labelAtSize.proteins = if (useLabelValues) (totalSize * nutritionLabel.proteins)
            else newNutrients?.protein?.size ?: 0.0

        labelAtSize.fats = if (useLabelValues) (totalSize * nutritionLabel.fats)
            else newNutrients?.fat?.size ?: 0.0

        labelAtSize.satFats = if (useLabelValues) (nutritionLabel.satFats?.times(totalSize))
            else newNutrients?.satFat?.size ?: 0.0

        labelAtSize.transFats = if (useLabelValues) (nutritionLabel.transFats?.times(totalSize))
            else newNutrients?.transFat?.size ?: 0.0

        labelAtSize.carbs = if (useLabelValues) (totalSize * nutritionLabel.carbs)
            else newNutrients?.carbs?.size ?: 0.0

        labelAtSize.sugars = if (useLabelValues) (nutritionLabel.sugars?.times(totalSize))
            else newNutrients?.sugars?.size ?: 0.0

        labelAtSize.fiber = if (useLabelValues) (nutritionLabel.fiber?.times(totalSize))
            else newNutrients?.fiber?.size ?: 0.0

        labelAtSize.sodium = if (useLabelValues) (nutritionLabel.sodium?.times(totalSize))
            else newNutrients?.sodium?.size ?: 0.0

        labelAtSize.salt = if (useLabelValues) (nutritionLabel.salt?.times(totalSize))
            else newNutrients?.salt?.size ?: 0.0

        // Planner foods always recompute salt as sodium × 0.00254 and return before the country
        // rules; example: sodium 400 gives salt 1.016. A null sodium gives salt 0.0.
        if (this is PlannerFood) {
            labelAtSize.salt = if (useLabelValues) labelAtSize.sodium?.times(0.00254) ?: 0.0
                else (newNutrients?.sodium?.size ?: 0.0) * 0.00254
            return labelAtSize
        }

        // The country comes from UserSession, not from this food's country field.
        if (AppConfig.getEuropeanCountryCodes().contains(countryCode)) {
            // Salt is filled from sodium only when it is exactly 0.0; a null salt stays null.
            // Example: sodium 400 with salt 0.0 gives salt 1.016.
            if (labelAtSize.salt == 0.0 && labelAtSize.sodium != null) {
                labelAtSize.salt = if (useLabelValues) labelAtSize.sodium?.times(0.00254)
                    else newNutrients?.sodium?.size?.times(0.00254)
            }
        } else {
            // The reverse fill: sodium 0.0 with salt 1.016 gives sodium 400 (1.016 ÷ 0.00254).
            if (labelAtSize.sodium == 0.0 && labelAtSize.salt != null) {
                labelAtSize.sodium = if (useLabelValues) labelAtSize.salt?.div(0.00254)
                    else newNutrients?.salt?.size?.div(0.00254)
            }
        }

        return labelAtSize
    }

    // parseServing splits the serving into three parts, of which only the second is read. When
    // that part is non-null, the count is multiplied by it and formatted with one decimal;
    // example: 30 and 1.5 servings give formatNumber(45.0, 1). When it is null, the raw amount
    // text is returned unchanged.
    fun fetchSelectedNumberOfServingsBySelectedServings(customServing: Serving? = null) : String {
        val servingSelected = customServing ?: selectedServing
        val (_, grams, _) = servingSelected.parseServing()
        if(grams != null){
            val totalSizeAdjusted = grams * selectedNumberOfServing
            return UnitConverter.formatNumber(totalSizeAdjusted, 1)
        }
        return this.selectedNumberOfServingsRaw
    }

    // Same calculation as fetchSelectedNumberOfServingsBySelectedServings without formatting; when
    // parseServing gives no second part it returns the parsed count, not the raw text.
    fun fetchSelectedNumberOfServingsBySelectedServingsDouble(customServing: Serving? = null) : Double {
        val servingSelected = customServing ?: selectedServing
        val (_, grams, _) = servingSelected.parseServing()
        if(grams != null){
            return grams * selectedNumberOfServing
        }
        return selectedNumberOfServing
    }

    // Builds "name - brand - portion - cooking state", leaving out the empty parts. The portion
    // always comes from generateNumberForMainPortion(false), and the cooking state part is added
    // only when showCookingState is true.
    fun foodToLog( showCookingState : Boolean = false): String {

        val isEnglishLanguage = UserSession.currentUser?.language == "EN"
        val context: Context = i_2.y()
        // An empty brand leaves out the " - brand" part altogether rather than printing an empty
        // field.
        val showBrandInLog = !this.brand.isNullOrEmpty()
        val brandText = if (showBrandInLog) "${this.brand}" else ""

        val grams = if(selectedServing.validateIfItIsServingsDefault()){
            ""
        }else{
            "${UnitConverter.formatNumber(totalSize, 1)}${selectedServing.sizeLabelMetric}"
        }

        // A non-empty selected state wins over the stored one. Only "Raw" and "Boiled" produce
        // text; English puts the state word after raw or boiled, and other languages put it
        // before.
        val cookingStateText = if(showCookingState){
            if(selectedCokkingState.isEmpty()){
                when (cookingState) {
                    "Raw" -> if(isEnglishLanguage) "(${context.getString(R.string.raw)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.raw)})"
                    "Boiled" -> if(isEnglishLanguage) "(${context.getString(R.string.boiled)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.boiled)})"
                    else -> ""
                }
            }else {
                when (this.selectedCokkingState) {
                    "Raw" -> if(isEnglishLanguage) "(${context.getString(R.string.raw)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.raw)})"
                    "Boiled" -> if(isEnglishLanguage) "(${context.getString(R.string.boiled)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.boiled)})"
                    else -> ""
                }
            }
        }else ""

        return this.name +
            (if (brandText.isNotEmpty()) " - $brandText" else "") +
            " - " + generateNumberForMainPortion(false) +
            (if (cookingStateText.isNotEmpty()) " - $cookingStateText" else "")
    }

    // Builds the Spanish-keyed document for an ingredient of a recipe the user creates. porcion
    // and tamanoPorcion are the selected serving's size in its own unit, and gramosTotalReceta is
    // the amount without the cooking factor in that unit. Missing optional label values are sent
    // as 99999.0. The androidVersion key marks the document so that fetchListServingsWithHasMap
    // keeps its portion unconverted.
    fun generateFoodHashMapWhenUserCreateRecipe(
        isImperialMetric : Boolean,
        sharedPreferencesDraleto: AppPreferences
    ): HashMap<String, Any?> {
        // Missing optional label values are sent as 99999.0
        return hashMapOf<String, Any?>(
            "nombre" to this.name,
            "marca" to this.brand,
            "nombrePorcion" to this.selectedServing.name,
            "porcion" to selectedServing.size,
            "clase" to this.category,
            "cal" to this.nutritionLabel.calories,
            "prot" to this.nutritionLabel.proteins,
            "fat" to this.nutritionLabel.fats,
            "carb" to this.nutritionLabel.carbs,
            "fatTrans" to (this.nutritionLabel.transFats ?: 99999.0),
            "fatSat" to (this.nutritionLabel.satFats ?: 99999.0),
            "sodio" to (this.nutritionLabel.sodium ?: 99999.0),
            "sal" to (this.nutritionLabel.salt ?: 99999.0),
            "fibra" to (this.nutritionLabel.fiber ?: 99999.0),
            "azucar" to (this.nutritionLabel.sugars ?: 99999.0),
            "factor" to this.sizeConversionFactor,
            "favorito" to this.isFavorite,
            "tipoUnidad" to this.selectedServing.unit,
            "gramosTotalReceta" to this.totalSizeWithoutSizeConversionFactorCalculatedInSelectedUnit,
            "tamanoPorcion" to selectedServing.size,
            "tipoPeso" to this.cookingState.orEmpty(),
            "selectedTipoPeso" to this.selectedCokkingState,
            "descCant" to generateNumberForMainPortion(isImperialMetric),
            "plural" to "",
            "androidVersion" to 1411,
            "objectId" to objectId.ifEmpty { this.firestoreId ?: "" }
        ).apply {

            // Optional fields are added only when non-null, so they are absent keys rather than
            // null values. foodCategory and foodSubcategory are written as ids here;
            // generateHashMapToUpdateFavoriteItem and generateHashMapToUploadInRecipe write the
            // enum name instead.
            nutrients?.let { put("nutrients", it) }
            foodCategory?.let { put("foodCategory", it.id) }
            foodSubcategory?.let { put("foodSubcategory", it.id) }
            ingredients?.let { put("ingredients", it) }
            processingLevel?.let { put("processingLevel",  it.id) }
            primaryAllergens?.let { put("primaryAllergens", it) }
            secondaryAllergens?.let { put("secondaryAllergens", it) }

            // The version key is left out when the preferences hold no current food version.
            sharedPreferencesDraleto.getCurrentFoodVersion()?.let { put("version", it) }

            // this@Food is the food; inside apply, a bare this is the map being built.
            this@Food.isVerified?.let { put("isVerified", it) }

        }
    }

    // Builds the document for saving the food to favorites, with favorito always true. Unlike the
    // other writers, missing optional label values are sent as 0.0 instead of 99999.0. Up to four
    // servings are flattened into nombrePorcion…4 and porcion…4, and unused slots get "" and 0,
    // which fetchListServingsWithHasMap skips. An empty servings list makes servings[0] throw
    // IndexOutOfBoundsException.
    fun generateHasMapToUploadToFavoriteCollection(context: Context): HashMap<String, Any?> {


        val sharedPreferences = context.getAppPreferences()
        val gson = com.google.gson.Gson()


        // A LinkedHashMap, which is a HashMap and keeps the keys in the order written here.
        val hashMap = linkedMapOf<String, Any?>(
            "nombre" to this.name,
            "marca" to this.brand,
            "clase" to this.category,
            "cal" to this.nutritionLabel.calories,
            "prot" to this.nutritionLabel.proteins,
            "fat" to this.nutritionLabel.fats,
            "carb" to this.nutritionLabel.carbs,
            "fatTrans" to (this.nutritionLabel.transFats ?: 0.0),
            "fatSat" to (this.nutritionLabel.satFats ?: 0.0),
            "sodio" to (this.nutritionLabel.sodium ?: 0.0),
            "sal" to (this.nutritionLabel.salt ?: 0.0),
            "fibra" to (this.nutritionLabel.fiber ?: 0.0),
            "azucar" to (this.nutritionLabel.sugars ?: 0.0),
            "factor" to this.sizeConversionFactor,
            "favorito" to true,
            "tipoUnidad" to this.servingUnit,
            "tipoPeso" to (this.cookingState.orEmpty()),
            "creadoUsuario" to this.isCreatedByUser,
            "nombrePorcion" to servings[0].name,
            "porcion" to servings[0].size,
            "nombrePorcion2" to if(servings.size>1) servings[1].name else "",
            "porcion2" to if(servings.size>1) servings[1].size else 0,
            "nombrePorcion3" to if(servings.size>2) servings[2].name else "",
            "porcion3" to if(servings.size>2) servings[2].size else 0,
            "nombrePorcion4" to if(servings.size>3) servings[3].name else "",
            "porcion4" to if(servings.size>3) servings[3].size else 0,
            "id" to  objectId.toString(),
            "savedInFavoritesDate" to Date(),
            "isGeneratedByAI" to this.isGeneratedByAI
        )

        // barCode is written only when the food has codes; fetchFoodWithDocumentSnapshot reads a
        // missing barCode as an empty list.
        if(this.barCodes.isNotEmpty()) hashMap.put("barCode", this.barCodes)
        this.subcollection?.let { hashMap.put("subcollection", it) }
        nutrients?.let { hashMap.put("nutrients", it) }
        foodCategory?.let { hashMap.put("foodCategory", it.id) }
        foodSubcategory?.let { hashMap.put("foodSubcategory", it.id) }
        ingredients?.let { hashMap.put("ingredients", it) }
        processingLevel?.let { hashMap.put("processingLevel",  it.id) }
        primaryAllergens?.let { hashMap.put("primaryAllergens", it) }
        secondaryAllergens?.let { hashMap.put("secondaryAllergens", it) }

        // -1 means no stored version
        sharedPreferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }?.let { hashMap["version"] = it }
        // ghostServing is stored as the object itself, not as a converted map.
        ghostServing?.let { hashMap.put("ghostServing", it)}
        return hashMap
    }


    // Builds the document for updating a favorite. nombrePorcion and porcion fall back to the
    // selected serving when totalServingName is empty or totalServingSize is exactly 0.0. The
    // "filtered" key carries isVerified (false when null). creationDate and savedInFavoritesDate
    // are both set to now, while fechaCreacionAlimento keeps the registration date.
    fun generateHashMapToUpdateFavoriteItem(context: Context): HashMap<String, Any?> {
        val preferences  = context.setupPreferences()
        val json = Gson()
        return linkedMapOf<String, Any?>(
            "nombre" to name,
            "marca" to brand,
            "nombrePorcion" to totalServingName.ifEmpty { selectedServing.name },
            "porcion" to (totalServingSize.takeIf { it != 0.0 } ?: selectedServing.size),
            "clase" to category,
            "cal" to nutritionLabel.calories,
            "prot" to nutritionLabel.proteins,
            "fat" to nutritionLabel.fats,
            "carb" to nutritionLabel.carbs,
            "fatTrans" to (nutritionLabel.transFats ?: 99999.0),
            "fatSat" to (nutritionLabel.satFats ?: 99999.0),
            "sodio" to (nutritionLabel.sodium ?: 99999.0),
            "sal" to (nutritionLabel.salt ?: 99999.0),
            "fibra" to (nutritionLabel.fiber ?: 99999.0),
            "azucar" to (nutritionLabel.sugars ?: 99999.0),
            "factor" to sizeConversionFactor,
            "favorito" to isFavorite,
            "tipoUnidad" to servingUnit,
            "creadoUsuario" to isCreatedByUser,
            "pais" to country,
            "fechaCreacionAlimento" to registrationDate,
            "barCode" to barCodes,
            "filtered" to (isVerified ?: false),
            "creationDate" to Date(),
            "savedInFavoritesDate" to Date(),  // Nueva fecha de guardado
            "isGeneratedByAI" to  isGeneratedByAI
        ).apply {
            // Agregamos los nutrients (nested object)
            nutrients?.let {
                put("nutrients", it)
            }

            foodCategory?.let {
                // Written as the enum name here, while generateFoodHashMapWhenUserCreateRecipe and
                // generateHasMapToUploadToFavoriteCollection write the id.
                put("foodCategory", it.name)
            }

            foodSubcategory?.let {
                put("foodSubcategory", it.name)
            }
            ingredients?.let {
                put("ingredients", it)
            }
            processingLevel?.let {
                put("processingLevel", it.id)
            }
            primaryAllergens?.let {
                put("primaryAllergens", it)
            }
            secondaryAllergens?.let {
                put("secondaryAllergens", it)
            }
            // A stored -1 means no version, and then the key is left out.
            val version = preferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }
            version?.let {
                put("version", it)
            }
            ghostServing?.let {
                put("ghostServing",it)
            }

        }
    }

    /** Función que genera el HashMap para subir el alimento dentro de una receta */

    fun generateHashMapToUploadInRecipe(isImperialMetric: Boolean, validateIfIsPlannerFoods : Boolean, isCreatedByUserAndIsFromSingularLink: Boolean, context: Context): HashMap<String, Any?>{
        val preferences = context.setupPreferences()
        val json = Gson()
        // porcion is the selected serving in metric units (sizeInMetricSystem), unlike
        // generateFoodHashMapWhenUserCreateRecipe. gramosTotalReceta is totalSize, which includes
        // the cooking factor, except for user-created foods from a shared link, which use the
        // amount without it. tamanoPorcion comes from servingsCustom.first(), so an empty list
        // throws. No androidVersion key is written, so fetchListServingsWithHasMap reads these
        // documents as having none.
        return hashMapOf<String, Any?>(
            "nombre" to name,
            "marca" to brand,
            "nombrePorcion" to selectedServing.name,
            "porcion" to selectedServing.sizeInMetricSystem,
            "clase" to category,
            "cal" to nutritionLabel.calories, // Calorias
            "prot" to nutritionLabel.proteins, // Proteinas cantidad
            "fat" to nutritionLabel.fats, // Grasas TOTALES cantidad
            "carb" to nutritionLabel.carbs, // Carbohidratos TOTALES cantidad
            "fatTrans" to (nutritionLabel.transFats ?: 99999.0), // Grasas Trans cantidad
            "fatSat" to (nutritionLabel.satFats ?: 99999.0), // Grasas Saturadas cantidad
            "sodio" to (nutritionLabel.sodium ?: 99999.0), // Sodio cantidad
            "sal" to (nutritionLabel.salt ?: 99999.0), // Sal cantidad
            "fibra" to (nutritionLabel.fiber ?: 99999.0), // Fibra cantidad
            "azucar" to (nutritionLabel.sugars ?: 99999.0), // Azucar cantidad
            "factor" to sizeConversionFactor,
            "favorito" to isFavorite,
            "tipoUnidad" to servingUnit,
            "gramosTotalReceta" to (if (!isCreatedByUserAndIsFromSingularLink) totalSize else totalSizeWithoutSizeConversionFactorCalculated),
            "tamanoPorcion" to servingsCustom.first().size,
            "tipoPeso" to (cookingState ?: ""),
            "selectedTipoPeso" to selectedCokkingState,
            "objectId" to (objectId.takeIf { it.isNotEmpty() } ?: firestoreId ?: ""),
            "descCant" to generateNumberForMainPortion(isImperialMetric),
            "plural" to ""
        ).apply {
            // isVerified is written only when known; a null value leaves the key out.
            isVerified?.let {
                put("isVerified", it)
            }
            // Agregamos los nutrients (nested object)
            nutrients?.let {
                put("nutrients", it)
            }

            foodCategory?.let {
                put("foodCategory", it.name)
            }

            foodSubcategory?.let {
                put("foodSubcategory",it.name)
            }
            ingredients?.let {
                put("ingredients", it)
            }
            processingLevel?.let {
                put("processingLevel", it.id)
            }
            primaryAllergens?.let {
                put("primaryAllergens", it)
            }
            secondaryAllergens?.let {
                put("secondaryAllergens", it)
            }
            val version = preferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }
            version?.let {
                put("version", it)
            }

            // Agregar imgURL solo si es un PlannerFood (PlannerFood tiene este campo)
            if (validateIfIsPlannerFoods) {
                // Needs both the flag and a PlannerFood instance; passing true for a plain Food
                // adds neither key. documentId is added only when the planner food has a
                // firestoreId.
                if (this@Food is PlannerFood) {
                    put("iconURL", (this@Food as PlannerFood).imgURL)
                    (this@Food as PlannerFood).firestoreId?.let {
                        put("documentId", it)
                    }
                }
            }
        }
    }
    /** Genera el HashMap para subir un alimento enviado por el usuario */
    fun generateHashMapToUploadToUserSend( caloriesRaw : Double, userID: String, user: User, isBarcodeExists: Boolean?, elasticVersion: String, createFoodType: String?): HashMap<String, Any?>{
        // Any energyUnit other than exactly "kcal" is sent as "kj". Label values are rounded to 7
        // decimals, and missing optional values are sent as 99999.0. The name is trimmed and
        // title-cased, and the raw energy the user typed goes in "energy" next to the rounded
        // calories.
        val energyUnit = if (energyUnit == "kcal") "kcal" else "kj"
        return hashMapOf<String, Any?>(
            "idUsuario" to userID,
            "category" to category,
            "brand" to brand,
            "name" to (name.trim().toTitleCase()),
            "country" to country,
            "servingName" to totalServingName,
            "servingSize" to totalServingSize,
            "servingUnit" to servingUnit,
            "calories" to UnitConverter.roundTo(nutritionLabel.calories, 7),
            "fat" to  UnitConverter.roundTo(nutritionLabel.fats, 7),
            "fatSat" to (nutritionLabel.satFats?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "fatTrans" to (nutritionLabel.transFats?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "carbs" to UnitConverter.roundTo(nutritionLabel.carbs, 7),
            "sugars" to (nutritionLabel.sugars?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "fiber" to (nutritionLabel.fiber?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "protein" to  UnitConverter.roundTo(nutritionLabel.proteins, 7),
            "sodium" to (nutritionLabel.sodium?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "salt" to (nutritionLabel.salt?.let { UnitConverter.roundTo(it, 7) } ?: 99999.0),
            "barcodes" to barCodes,
            "newBarcode" to isBarcodeExists,
            "language" to user.databaseLanguage,
            "version" to elasticVersion,
            "energy" to caloriesRaw,
            "energyUnit" to energyUnit,
            "creationType" to createFoodType
        )
    }

    // Builds a drawable name: "clase_" plus the main category name, lowercased, with spaces
    // removed and á, é, í, ó, ú replaced by plain vowels. An empty category gives "clase_otros",
    // and objectId "12345" always gives "clase_comida". Lowercasing comes first, so uppercase
    // accented vowels are caught too; other letters such as ñ are kept.
    fun generateIconFoodName(): String {
        val category = foodCategory?.name ?: category
        val zeroCategoryName = if (category.isEmpty()) "clase_Otros" else "clase_${AppHelper.getMainCategoryName(category)}"
        return (if (objectId == "12345") "clase_comida" else   zeroCategoryName).lowercase(Locale.ROOT).replace(" ", "", ignoreCase = true).replace("á", "a", ignoreCase = true)
            .replace("é","e", ignoreCase = true)
            .replace("í","i", ignoreCase = true)
            .replace("ó","o", ignoreCase = true)
            .replace("ú","u", ignoreCase = true)
    }


    // Starts from the first serving plus the servings validateServingNameToAddOthersServing
    // derives from its name, then adds the basic unit servings for "g" and "ml" foods with a
    // non-zero size. Stores the list in servingsCustom and returns a copy without repeats. An
    // empty servings list makes first() throw NoSuchElementException.
    fun genereateServings(context: Context): ArrayList<Serving> {
        val serving = servings.first()

        val temp = mutableListOf(serving)
        temp.addAll(validateServingNameToAddOthersServing(serving, name, context))

        // Añadir soporte para “g” / “ml”
        when (serving.unit) {
            "g" -> if (serving.size != 0.0) {
                // Removes every serving whose name contains the letter g in any case, the first
                // serving included when its name has one, before adding "100 g", "g" and a 1-size
                // "oz" serving.
                temp.removeIf { it.name.contains("g", ignoreCase = true) }
                temp.add(Serving("100 g", 100.0))
                temp.add(Serving("g", 1.0))
                temp.add(Serving("oz", 1.0, "oz"))
            }
            "ml" -> if (serving.size != 0.0) {
                // Same for volumes: every name containing "ml" is removed, then "100 ml", "ml" and
                // a 1-size "fl oz" serving with unit "fl_oz" are added.
                temp.removeIf { it.name.contains("ml", ignoreCase = true) }
                temp.add(Serving("100 ml", 100.0))
                temp.add(Serving("ml", 1.0))
                temp.add(Serving("fl oz", 1.0, "fl_oz"))
            }
        }
        // servingsCustom keeps any repeats, while the returned list uses distinct, which relies on
        // Serving's equals.
        servingsCustom = temp
        return ArrayList(temp.distinct())
    }



    // Matches only the exact Spanish category name; foodCategory is not consulted.
    val categoryOil: Boolean
        get() = category == "Aceites"
    // Checks only the plain Spanish category string, so a food whose category holds an English
    // code is never counted as a protein here, whatever its foodCategory.
    val categoryProtein: Boolean
        get() {
            return category == "Carne de Pollo" ||
                    category == "Pescados y Mariscos" ||
                    category == "Carne de Pavo" ||
                    category == "Carne de Res" ||
                    category == "Carne de Cerdo" ||
                    category == "Huevo" ||
                    category == "Productos de Soya" ||
                    category == "Menestras" ||
                    category == "Hamburguesas"
        }
    val categorySauces: Boolean
        get() {
            return category == "Salsas y Condimentos"
        }



    // Only an exact 0.0 is replaced by 1.0; negative factors pass through unchanged.
    val conversionFactorNoZero: Double
        get() {
            return if (sizeConversionFactor == 0.0) {
                1.0
            } else {
                sizeConversionFactor
            }
        }

    // Reads only selectedCokkingState, not the stored cookingState, and returns null when it is
    // neither boiled nor raw according to CookingState.
    val cookingStateDraletoBelderia: String?
        get() {
            return when {
                AppServices.isBoiled(selectedCokkingState) -> {
                    "Boiled"
                }
                AppServices.isRaw(selectedCokkingState) -> {
                    "Raw"
                }
                else -> {
                    null
                }
            }
        }

    // Hides the brand of generic foods, under either the Spanish or the English spelling.
    val fetchBrandToShow: String
        get() {
            return if (isGeneric) {
                ""
            } else {
                brand
            }
        }

    // Metric: below 1000 uses g or ml, otherwise the value is divided by 1000 and shown as kg or
    // L. Imperial: volumes go through mlToFlOz, and masses are multiplied by 0.035274. Volume is
    // detected from the unit label ending in ml, L or fl oz. Example: 1500 metric mass gives "1,5"
    // and the kilogram label.
    fun getFormattedWeight(totalGrams: Double, isMetric: Boolean, gramLabel: String): String {
        var grams = totalGrams
        val initialBaseSizeUnit = Serving.displayUnitFor(gramLabel)
        val isMeasureOfVolume = initialBaseSizeUnit.endsWith("ml", ignoreCase = true) ||
                initialBaseSizeUnit.endsWith(
                    "L",
                    ignoreCase = true
                ) || initialBaseSizeUnit.endsWith("fl oz", ignoreCase = true)
        val unit: String

        if (isMetric) {
            if (grams < 1000) {
                unit =
                    if (isMeasureOfVolume) "ml" else MeasureUnit.GRAM.label()
            } else {
                grams /= 1000
                unit =
                    if (isMeasureOfVolume) "L" else MeasureUnit.KILOGRAMS.label()
            }
        } else {
            unit = if (isMeasureOfVolume) {
                grams = app.util.UnitConverter.mlToFlOz(grams)
                "fl oz"
            } else {
                // grams to ounces
                grams *= 0.035274
                MeasureUnit.OUNCES_SINGULAR.label()
            }
        }

        // Whole numbers print without decimals. Other values get two decimals, trailing zeros and
        // a trailing dot removed, and a comma as the decimal sign: 8.8185 gives "8,82", and 2.999
        // rounds to "3.00" and ends as "3".
        val formattedAmount = if (grams % 1 == 0.0) {
            String.format(Locale.US, "%.0f", grams)
        } else {
            String.format(
                Locale.US,
                "%.2f",
                grams
            ).trimEnd('0').trimEnd('.').replace('.', ',')
        }
        return StringFormatter.join(formattedAmount, " ", unit)
    }

    // Kept as a second name for fetchIconResourceCategoryV2; both return the same resource.
    fun getIconPathResource(context: Context): Int {
        return fetchIconResourceCategoryV2(context)
    }
    // Returns one of "Beverage", "Protein", "Carb", "Fat", "Protein&Fat", "Carb&Fat", "Fruit" or
    // "#N/A".
    fun getMacrotype(): String {
        // foodCategory?.id is checked first; when foodCategory is null or its code matches none
        // of the listed codes, the result is null and the plain category string decides instead.
        val categoricalMacrotype = when (foodCategory?.id) {
            "beverages", "alcoholic-beverages", "coffee-and-herbal-teas", "milk", "milk-alternatives", "yogurt" -> "Beverage"
            "chicken-meat", "pork-meat", "beef", "turkey-meat", "game-meat", "fish", "seafood", "deli-meats", "hamburgers", "soy-products", "meat-alternative-products", "egg" -> "Protein"
            "cereals", "grains", "tubers", "legumes", "flours", "breads", "pasta" -> "Carb"
            "nuts", "seeds" -> "Fat"
            "chocolates", "sweets", "cheeses" -> "Protein&Fat"
            "snacks", "bakery", "ice-cream" -> "Carb&Fat"
            "fruits" -> "Fruit"
            else -> null
        }

        if (categoricalMacrotype != null) {
            return categoricalMacrotype
        }

        // The plain category may hold either a category code or a Spanish category name.
        return when (this.category) {
            "beverages", "alcoholic-beverages", "coffee-and-herbal-teas", "milk", "milk-alternatives", "yogurt" -> "Beverage"
            "chicken-meat", "pork-meat", "beef", "turkey-meat", "game-meat", "fish", "seafood", "deli-meats", "hamburgers", "soy-products", "meat-alternative-products", "egg" -> "Protein"
            "cereals", "grains", "tubers", "legumes", "flours", "breads", "pasta" -> "Carb"
            "nuts", "seeds" -> "Fat"
            "chocolates", "sweets", "cheeses" -> "Protein&Fat"
            "snacks", "bakery", "ice-cream" -> "Carb&Fat"
            "fruits" -> "Fruit"

            "Aceites",
            "Comida Instantánea",
            "Comida Rápida",
            "Conservas",
            "Mezclas Instantáneas",
            "Otros",
            "Restaurantes",
            "Salsas y Condimentos",
            "Suplementos",
            "Untables",
            "Verduras" -> "#N/A"

            "Bebidas", "Bebidas Alcohólicas", "Café e Infusiones", "Leche", "Yogurt" -> "Beverage"

            "Carne de Cerdo", "Carne de Pavo", "Carne de Pollo", "Carne de Res", "Embutidos",
            "Hamburguesas", "Huevo", "Pescados y Mariscos", "Productos de Soya" -> "Protein"

            "Cereales", "Granos", "Menestras", "Panes y Harinas", "Pastas", "Tubérculos" -> "Carb"

            "Chocolates y Dulces", "Quesos" -> "Protein&Fat"

            "Galletas y Snacks", "Helados" -> "Carb&Fat"

            "Frutas" -> "Fruit"

            "Frutos Secos", "Semillas" -> "Fat"

            else -> "#N/A"
        }
    }
    // True only for foods read from the "restaurant" subcollection.
    val restaurantsFromDraleto: Boolean
        get() = subcollection == "restaurant"

    // The amount in the serving's own unit, without metric conversion or cooking factor: 1.5
    // servings of 30 g gives 45.0.
    val selectedServingSizePerSelectedNumberOfServings: Double
        get() = selectedNumberOfServing * selectedServing.size

    // Uses the ghost serving only when the selected serving's size is exactly 0.0; a negative size
    // is returned as it is.
    val selectedServingSizeValidatingGhostServingNoCookingState: Double
        get() {
            if (selectedServing.size == 0.0 && ghostServing != null) {
                return ghostServing!!.size
            }
            return selectedServing.size
        }

    val selectedSize: Double
        get() = selectedServing.size

    // Divides totalSize, which includes the metric conversion and cooking factor, by the selected
    // size: 2 servings of 30 g with factor 1 give 60 / 30 = 2.
    val selectedUnits: Double
        get() = totalSize / selectedServing.size

    // Factor between the selected cooking state and the cooking state the food is stored in
    val sizeConversionFactorCalculated: Double
        get() {
            // No stored cooking state gives 1.0, and a zero factor counts as 1.0. With raw
            // selected and raw stored the result is 1.0. With cooked selected, a raw stored state
            // gives 1/factor and any other stored state 1.0. In all other cases the factor itself
            // is returned. Example: factor 2.5, stored raw, cooked selected gives 0.4, so 200 g
            // selected makes totalSize 80.
            if (cookingState != null && cookingState?.length != 0) {
                val factor = if (sizeConversionFactor == 0.0) 1.0 else sizeConversionFactor
                if (selectedCokkingState.isNotEmpty()) {
                    if (ChartMetricKind.isRaw(selectedCokkingState)) {
                        if (ChartMetricKind.isRaw(cookingState ?: "")) {
                            return 1.0
                        }
                    } else if (ChartMetricKind.isCooked(selectedCokkingState)) {
                        return if (ChartMetricKind.isRaw(cookingState ?: "")) 1.0 / factor else 1.0
                    }
                } else if (factor == 0.0) {
                    return 1.0
                }
                return factor
            }
            return 1.0
        }

    // Uses the stored factor as it is, 0.0 included, and only when raw is the selected state;
    // otherwise 1.0.
    val sizeConversionFactorCalculatedForIngridient: Double
        get() {
            if (selectedCokkingState.isNotEmpty() && ChartMetricKind.isRaw(selectedCokkingState)) {
                return sizeConversionFactor
            }
            return 1.0
        }

    // Only the Spanish spelling "Genérico" drops the brand; a brand of "Generic" is still appended
    // in parentheses.
    val titleToShare: String
        get() = if (brand != "Genérico") "$name ($brand)" else name

    // The selected serving's metric size (1.0 when its size is not positive) times the count times
    // the cooking factor: 1.5 × 100 g × 1.0 gives 150. Any exception, for example one raised while
    // reading the selected serving, is reported to Crashlytics and the getter returns 0.0.
    val totalSize: Double
        get() {
            return try {
                val size = (if (selectedServing.size > 0.0) selectedServing.sizeInMetricSystem else 1.0) * selectedNumberOfServing
                size * sizeConversionFactorCalculated
            } catch (e: Exception) {
                // The custom key "servings_empty" records which food failed, by firestoreId for
                // planner foods and by objectId and name otherwise, before the exception is
                // recorded.
                val crashReporter = CrashReporter.getInstance()
                if (this is PlannerFood) {
                    crashReporter.setCustomKey("servings_empty", "plannerFood -> firestoreId: ${this.firestoreId}")
                } else {
                    crashReporter.setCustomKey("servings_empty", "food -> objectId: $objectId name: $name")
                }
                crashReporter.recordException(e)
                0.0
            }
        }

    // Same as totalSize, but uses sizeConversionFactorCalculatedForIngridient, so only a raw
    // selected state applies the factor.
    val totalSizeForIngridientCooked: Double
        get() {
            return try {
                val size = (if (selectedServing.size > 0.0) selectedServing.sizeInMetricSystem else 1.0) * selectedNumberOfServing
                size * sizeConversionFactorCalculatedForIngridient
            } catch (e: Exception) {
                val crashReporter = CrashReporter.getInstance()
                if (this is PlannerFood) {
                    crashReporter.setCustomKey("servings_empty", "plannerFood -> firestoreId: ${this.firestoreId}")
                } else {
                    crashReporter.setCustomKey("servings_empty", "food -> objectId: $objectId name: $name")
                }
                crashReporter.recordException(e)
                0.0
            }
        }

    val totalSizeWithoutSizeConversionFactorCalculated: Double
        get() {
            // This getter tests sizeInMetricSystem rather than size for the 1.0 fallback, and
            // applies no cooking factor.
            val size = if (selectedServing.sizeInMetricSystem > 0.0) selectedServing.sizeInMetricSystem else 1.0
            return selectedNumberOfServing * size
        }

    val totalSizeWithoutSizeConversionFactorCalculatedInSelectedUnit: Double
        get() {
            // Same as the metric version but in the serving's own unit: 2 of a 1.5 oz serving
            // gives 3.0.
            val size = if (selectedServing.size > 0.0) selectedServing.size else 1.0
            return selectedNumberOfServing * size
        }

    // A count of 0 is a Double division by zero, giving Infinity or NaN rather than an exception.
    val totalSizeWithoutWithoutSelectedNumberOfServing: Double
        get() = totalSize / selectedNumberOfServing

    val validateTypeString: String
        get() {
            // Spaces become underscores, then NFD normalization splits accented letters so the
            // regex can strip the accents. Example: "Carne de Res" becomes "CARNE_DE_RES", which
            // is then looked up as a CategoryType constant.
            val normalized = Normalizer.normalize(category.replace(" ", "_", false), Normalizer.Form.NFD)
            val withoutDiacritics = Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalized, "")
            val upperCased = withoutDiacritics.uppercase(Locale.getDefault())
            try {
                // The first valueOf only tests that the constant exists; any failure returns
                // "otros".
                CategoryType.valueOf(upperCased)
            } catch (e: Exception) {
                return "OTROS".lowercase(Locale.ROOT)
            }
            return CategoryType.valueOf(upperCased).name.lowercase(Locale.ROOT)
        }

    // Combines the same 28 fields as equals with the usual 31 multiplier; recipeUID adds its own
    // value, or 0 when null.
    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + (firestoreId?.hashCode() ?: 0)
        result = 31 * result + isCreatedByUser.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + selectedNumberOfServingsRaw.hashCode()
        result = 31 * result + servingUnit.hashCode()
        result = 31 * result + totalServingName.hashCode()
        result = 31 * result + totalServingSize.hashCode()
        result = 31 * result + servingsCustom.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        result = 31 * result + barCodes.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (cookingState?.hashCode() ?: 0)
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        result = 31 * result + selectedCokkingState.hashCode()
        result = 31 * result + shoppingCategory.hashCode()
        result = 31 * result + sizeConversionFactor.hashCode()
        result = 31 * result + (recipeUID ?: 0)
        result = 31 * result + countryFormatBDUser.hashCode()
        result = 31 * result + isFiltered.hashCode()
        return result
    }

    // Only the exact code "GR" counts; convertServingsFromGramsToOunces also proceeds for an empty
    // country.
    val isCountryGeneric: Boolean
        get() = country == "GR"

    // Both spellings of the generic brand count; this drives fetchBrandToShow and
    // toImmutableFood's isGeneric.
    val isGeneric: Boolean
        get() = brand == "Genérico" || brand == "Generic"

    // True for the typed category or either spelling of the plain category string.
    val isSupplement: Boolean
        get() = foodCategory == FoodCategory.SUPPLEMENTS || category == "supplements" || category == "Suplementos"

    // Works in place despite the name: count × size × factor ÷ size leaves count × factor.
    // Example: 2 servings with factor 1.5 gives "3.0".
    fun newObjectWithAdjustmentFactor(adjustmentFactor: Double) {
        selectedNumberOfServingsRaw = (selectedServingSizePerSelectedNumberOfServings * adjustmentFactor / selectedServing.size).toString()
    }

    // Rounds the total amount in the serving's own unit to a step chosen from the first serving,
    // then stores it back as a count of the selected serving. For grams or milliliters the step is
    // 25 from 50 upward, 5 from 10 to under 50, and 1 below. For unit servings it is a whole unit
    // below 50 (and always for "Huevo"), half a unit from 50 to under 200, and a quarter unit
    // above.
    fun newObjectWithRecipePortions() {
        val firstServing = servings.firstOrNull()
        if (firstServing == null) {
            Log.d("newObjectWithRecipePortions", "servings null ")
            return
        }

        if (firstServing.isInGramsOrMililiters()) {
            // Example: a 100 g serving selected 1.37 times gives 137, which roundToNearest(25.0)
            // rounds, and the result divided by 100 becomes the new count.
            if (firstServing.size >= 50.0) {
                selectedNumberOfServingsRaw = (selectedServingSizePerSelectedNumberOfServings.roundToNearest(25.0) / selectedSize).toString()
            }else if (firstServing.size < 50.0 && firstServing.size >= 10.0) {
                selectedNumberOfServingsRaw = (selectedServingSizePerSelectedNumberOfServings.roundToNearest(5.0) / selectedSize).toString()
            }else {
                selectedNumberOfServingsRaw = (selectedServingSizePerSelectedNumberOfServings.roundToNearest(1.0) / selectedSize).toString()
            }
        } else {
            if (firstServing.oneUnitSize < 50.0 || category == "Huevo") {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 1)
                // When rounding yields 0 for a small amount, the count is set to one step of the
                // unit instead, so the ingredient never shows a zero amount.
                if(roundedServing == 0.0) {
                    selectedNumberOfServingsRaw = (firstServing.oneUnitSize / 1.0 / selectedSize).toString()
                }else {
                    selectedNumberOfServingsRaw = (roundedServing / selectedSize).toString()
                }
            }else if (firstServing.oneUnitSize >= 50.0 && firstServing.oneUnitSize < 200.0) {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 2)
                if(roundedServing == 0.0) {
                    selectedNumberOfServingsRaw = (firstServing.oneUnitSize / 2.0 / selectedSize).toString()
                }else {
                    selectedNumberOfServingsRaw = (roundedServing / selectedSize).toString()
                }
            }else {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 4)
                if(roundedServing == 0.0) {
                    selectedNumberOfServingsRaw = (firstServing.oneUnitSize / 4.0 / selectedSize).toString()
                }else {
                    selectedNumberOfServingsRaw = (roundedServing / selectedSize).toString()
                }
            }
        }
    }

    // Reads the values without writing them anywhere
    fun printFood() {
        name
        // servingsCustom.first() throws NoSuchElementException when the list is empty.
        val firstServingCustom = servingsCustom.first()
        selectedNumberOfServingsRaw
        name
        mealUID
        this.fetchNutritionLabelCalculated().calories
        this.fetchNutritionLabelCalculated().proteins
        this.fetchNutritionLabelCalculated().carbs
        this.fetchNutritionLabelCalculated().fats
        this.selectedSize
        sizeConversionFactor
        portionsInRecipe
        firstServingCustom.toString()
    }

    fun printNutritionalLabelRecipe() {
        // Writes the scaled calories, carbs, fats and protein to standard output, with the count,
        // for checking a recipe ingredient.
        val nutritionLabelCalculated = fetchNutritionLabelCalculated()
        println("--------------------------------------------- \n nombre : ${name} \nselectedNumberOfServings : ${this.selectedNumberOfServing} \ncalories : ${nutritionLabelCalculated.calories} + \ncarbs : ${nutritionLabelCalculated.carbs} \nfats : ${nutritionLabelCalculated.fats} \nprot : ${nutritionLabelCalculated.proteins}--------------------------------------------- ")
    }

    fun printServings() {
        // Standard-output view of the values totalSize is built from.
        println("this.selectedNumberOfServing : ${this.selectedNumberOfServing} \nselectedServing.size : ${selectedServing.size} \nsizeConversionFactorCalculated : $sizeConversionFactorCalculated \nservings : $selectedServing")
    }

    // True only for catalog foods (neither user-created nor AI-generated) whose version is older
    // than the current food version in preferences. A missing value on either side counts as -1.
    // Example: version 2 and current 3 gives true; no version with no stored current version gives
    // false.
    fun requireMigration(context: Context): Boolean {
        val sharedPref = ViewFinder.getPreferences(context)
        val gson = Gson()
        val currentFoodVersion = sharedPref.getInt("currentFoodVersion", -1).takeIf { it != -1 }
        return (this.version ?: -1) < (currentFoodVersion ?: -1) && !isCreatedByUser && !isGeneratedByAI
    }

    // Returns the ghost serving's size only when the selected size is exactly 0.0, a ghost serving
    // exists and requireGhostSeving is true. Every other case returns the total amount in metric
    // units without the cooking factor, so the two results are different kinds of quantity.
    fun selectedServingSizeValidatingGhostServingCookingState(requireGhostSeving: Boolean): Double {
        if (selectedServing.size == 0.0 && ghostServing != null ) {
            if (requireGhostSeving) {
                return ghostServing!!.size
            } else {
                return totalSizeWithoutSizeConversionFactorCalculated
            }
        }
        return totalSizeWithoutSizeConversionFactorCalculated
    }
    /**
     * [setSelectedNumberOfServingRawByNutritionValue] as the compare screen calls it: the label's
     * [nutritionValue] (none counts as 0), the [userValue] typed (nothing typed keeps the label's
     * value), the nutrient tag [valueType], and [saltMode] (salt shown for sodium, as in European
     * countries).
     */
    fun setSelectedNumberOfServingRawByNutritionValue(
        nutritionValue: Double?,
        userValue: Double?,
        valueType: String,
        saltMode: Boolean
    ): String = setSelectedNumberOfServingRawByNutritionValue(
        nutritionValue ?: 0.0, userValue ?: nutritionValue ?: 0.0, valueType, saltMode
    )

    /**
     * Recalcula la cantidad de porciones seleccionadas de acuerdo al valor nutricional deseado.
     * Por ejemplo, si la etiqueta indica que 2 porciones tienen 100 kcal, pero el usuario
     * ingresa que tiene 150 kcal, esta función devuelve las porciones ajustadas.
     */
    fun setSelectedNumberOfServingRawByNutritionValue(
        currentNutritionValue: Double,
        newNutritionValue: Double,
        tagNutritionData: String,
        isEuropeanCountry: Boolean
    ): String {
        // 1. Validar el valor nutricional actual base
        val currentNutritionValueValidated = (if (currentNutritionValue == 0.0) {
            // Resetear a 1 porción base
            selectedNumberOfServingsRaw = "1.0"
            // A zero current value first resets the amount to one numeric serving, and that reset
            // stays on the food even though the computed count is only returned.
            selectedNumberOfServingType = "number"

            // Read after the reset, so the value taken from it reflects the one-serving amount.
            val label = fetchNutritionLabelCalculated()
            // The tag picks the label field. TAG_SODIUM reads salt when isEuropeanCountry is true.
            // An unknown tag keeps currentNutritionValue, which is 0.0 on this path, and any null
            // field becomes 0.0; the let below then turns values of 0 or less into 1.0 so the
            // division never uses zero.
            when (tagNutritionData) {
                TAG_CALORIES -> label.calories
                TAG_PROTEINS -> label.proteins
                TAG_CARBS -> label.carbs
                TAG_FATS -> label.fats
                TAG_SUGAR -> label.sugars
                TAG_FIBER -> label.fiber
                TAG_SATFAT -> label.satFats
                TAG_TRANSFAT -> label.transFats
                TAG_SODIUM -> if (isEuropeanCountry) label.salt else label.sodium
                else -> currentNutritionValue
            } ?: 0.0
        } else {
            currentNutritionValue
        }).let { if (it <= 0.0) 1.0 else it }

        // 2. Interpolación matemática
        val newSelectedNumberOfServings = (this.selectedNumberOfServing * newNutritionValue) / currentNutritionValueValidated

        // Example of the ratio: 1.5 servings with a current 30 g of protein and 20 g typed gives
        // 1.5 × 20 / 30 = 1.0.
        println("----------- setSelectedNumberOfServingRawByNutritionValue -----------")
        println("currentNutritionValue -> $currentNutritionValue")
        println("newNutritionValue -> $newNutritionValue")
        println("selectedNumberOfServing -> ${this.selectedNumberOfServing}")

        Log.d("FoodNewServing", "----------- setSelectedNumberOfServingRawByNutritionValue -----------")
        Log.d("FoodNewServing", "currentNutritionValue -> $currentNutritionValue")
        Log.d("FoodNewServing", "newNutritionValue -> $newNutritionValue")
        Log.d("FoodNewServing", "selectedNumberOfServing -> ${this.selectedNumberOfServing}")
        Log.d("FoodNewServing", "currentNutritionValueValidated -> $currentNutritionValueValidated")
        Log.d("FoodNewServing", " --- newSelectedNumberOfServings --- -> $newSelectedNumberOfServings")

        // 3. Validar resultado
        val safeServing = if (!newSelectedNumberOfServings.isNaN() && !newSelectedNumberOfServings.isInfinite()) {
            // NaN or infinite results are replaced by "1.0". The string is only returned; the
            // caller must assign it to selectedNumberOfServingsRaw for the food to change.
            newSelectedNumberOfServings.toString()
        } else {
            "1.0"
        }

        return safeServing
    }

    // ============================================================ //
    //  Métodos agregados para mapear a otros composite models
    // ============================================================ //

    /**
     * Map Food → FoodModel
     */
    fun toFoodModel(): FoodModel {
        // Servings, custom servings, the nutrition label, nutrients and ghostServing are converted
        // through toModel or toNutrientsModel. The remaining fields are passed as they are. uid,
        // isObvaBexShare, tropicalizedName and portionsInRecipe are not part of this model.
        return FoodModel(
            uniqueID = this.uniqueID,
            mealUID = this.mealUID,
            userUID = this.userUID,
            name = this.name,
            registrationDate = this.registrationDate,
            isEaten = this.isEaten,
            mOrder = this.order,
            category = this.category,
            country = this.country,
            firestoreId = this.firestoreId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            objectId = this.objectId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            servingUnit = this.servingUnit,
            totalServingName = this.totalServingName,
            totalServingSize = this.totalServingSize,
            servingsCustom = this.servingsCustom.map { it.toModel() },
            servings = this.servings.map { it.toModel() },
            nutritionLabel = this.nutritionLabel.toModel(),
            barCodes = this.barCodes,
            brand = this.brand,
            cookingState = this.cookingState,
            isPurchased = this.isPurchased,
            isVerified = this.isVerified,
            selectedCokkingState = this.selectedCokkingState,
            shoppingCategory = this.shoppingCategory,
            sizeConversionFactor = this.sizeConversionFactor,
            recipeUID = this.recipeUID,
            energyUnit = this.energyUnit,
            language = this.language,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            subcollection = this.subcollection,
            nutritionalScore = this.nutritionalScore,
            nutrients = this.nutrients?.toNutrientsModel(),
            foodCategory = this.foodCategory,
            foodSubcategory = this.foodSubcategory,
            ingredients = this.ingredients,
            processingLevel = this.processingLevel,
            primaryAllergens = this.primaryAllergens,
            secondaryAllergens = this.secondaryAllergens,
            version = this.version,
            ghostServing = this.ghostServing?.toModel()
        )
    }

    // Convierte un Food en un FoodImmutable
    fun toImmutableFood(context: Context): FoodImmutable {
        // Looks up a drawable named by generateIconFoodName in the app's package; getIdentifier
        // returns 0 when no such drawable exists.
        val imageResourceName = "${context.packageName}:drawable/${generateIconFoodName()}"
        val iconResId = context.resources.getIdentifier(imageResourceName, null, null)

        // The nutrition label passed on is the scaled result of fetchNutritionLabelCalculated, not
        // the per-unit label. The description uses the session user's unit and portion settings,
        // with metric assumed when no user is logged in. Serving lists are not carried over.
        return FoodImmutable(
            uid = this.uid,
            uniqueID = this.uniqueID,
            mealUID = this.mealUID,
            name = this.name,
            registrationDate = this.registrationDate,
            isEaten = this.isEaten,
            order = this.order,
            category = this.category,
            country = this.country,
            firestoreId = this.firestoreId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            objectId = this.objectId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            servingUnit = this.servingUnit,
            nutritionLabel = this.fetchNutritionLabelCalculated(),
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            language = this.language,
            isObvaBexShare = this.isObvaBexShare,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            userUID = this.userUID,
            barCodes = this.barCodes,
            brand = this.brand,
            cookingState = this.cookingState,
            selectedCokkingState = this.selectedCokkingState,
            energyUnit = this.energyUnit,
            isGeneratedByAI = this.isGeneratedByAI,
            descriptionPlanner = generateNumberForMainPortion(
                UserSession.currentUser?.isImperialMassVolume ?: false,
                UserSession.portionDisplaySetting
            ),
            isGeneric = this.isGeneric,
            fetchBrandToShow = this.fetchBrandToShow,
            fetchIcon = iconResId
        )
    }


    // Arguments are positional, so their order must match the FoodTallariaItem constructor exactly.
    // Adding or moving a parameter there shifts every value that follows. The trailing literals
    // fill the Tallaria-only fields with empty strings, fixed flags and MatchTypeTallaria.MATCH_ALL.
    fun toTallariaFood(): FoodTallariaItem {
        // Note that primaryAllergens is passed before processingLevel here, which is not the order
        // of the Food constructor.
        return FoodTallariaItem(
            this.uid,
            this.uniqueID,
            this.mealUID,
            this.name,
            this.registrationDate,
            this.isEaten,
            this.order,
            this.category,
            this.country,
            this.firestoreId,
            this.isCreatedByUser,
            this.isFavorite,
            this.objectId,
            this.selectedNumberOfServingsRaw,
            this.servingUnit,
            this.totalServingName,
            this.totalServingSize,
            this.servingsCustom,
            this.servings,
            this.nutritionLabel,
            this.selectedNumberOfServingType,
            this.barCodes,
            this.brand,
            this.cookingState,
            this.isPurchased,
            this.isVerified,
            this.selectedCokkingState,
            this.shoppingCategory,
            this.sizeConversionFactor,
            this.recipeUID,
            this.tropicalizedName,
            this.portionsInRecipe,
            this.energyUnit,
            this.language,
            false,
            this.nutritionTableType,
            this.repetitiveRegularItemUID,
            this.subcollection,
            this.isGeneratedByAI,
            this.nutritionalScore,
            this.nutrients,
            this.foodCategory,
            this.foodSubcategory,
            this.ingredients,
            this.primaryAllergens,
            this.processingLevel,
            this.secondaryAllergens,
            this.version,
            this.ghostServing,
            "",
            "",
            "",
            "",
            false,
            true,
            true,
            MatchTypeTallaria.MATCH_ALL.match,
            false
        )
    }
    // servingsCustom is printed under the label "servings", and the newer nutrition fields are not
    // included.
    override fun toString(): String {
        return "Food(" +
                "uid=$uid, " +
                "mealUID='$mealUID', " +
                "name='$name', " +
                "registrationDate=$registrationDate, " +
                "isEaten=$isEaten, " +
                "order=$order, " +
                "category='$category', " +
                "country='$country', " +
                "firestoreId=$firestoreId, " +
                "isCreatedByUser=$isCreatedByUser, " +
                "isFavorite=$isFavorite, " +
                "objectId='$objectId', " +
                "selectedNumberOfServingsRaw='$selectedNumberOfServingsRaw', " +
                "servingUnit='$servingUnit', " +
                "totalServingName='$totalServingName', " +
                "totalServingSize=$totalServingSize, " +
                "servings=$servingsCustom, " +
                "nutritionLabel=$nutritionLabel, " +
                "selectedNumberOfServingType='$selectedNumberOfServingType', " +
                "barCodes=$barCodes, " +
                "brand='$brand', " +
                "cookingState=$cookingState, " +
                "isPurchased=$isPurchased, " +
                "isVerified=$isVerified, " +
                "selectedCokkingState='$selectedCokkingState', " +
                "shoppingCategory='$shoppingCategory', " +
                "sizeConversionFactor=$sizeConversionFactor, " +
                "recipeUID=$recipeUID, " +
                "portionsInRecipe=$portionsInRecipe, " +
                "countryFormatBDUser='$countryFormatBDUser', "+
                "isFiltered=$isFiltered"+
                ")"
    }

    // These four var fields are outside the constructor, so copyFood, equals, hashCode and
    // toString all ignore them and copies start empty or null.
    var nutritionLabelID: String=""
    var servingQuantityUnit:String=""
    var dailyCaloricIntakeID:String=""
    var alwaysInFridge: Boolean? = null

    /**
     * Sizes the hand servings ("1 palma", "1 puño") of [servings] and [servingsCustom] for
     * [userHeight], as [validateServingSize] does; each serving object is sized once.
     */
    private fun sizeHandServingsForUser(userHeight: Int) {
        (servings + servingsCustom).distinctBy { System.identityHashCode(it) }.forEach {
            // distinctBy with identityHashCode skips a Serving object that appears in both lists,
            // as happens after fetchListServingFromGeneralSearchForIngridient, so a fist is
            // shifted only once. Example: a 100 g fist for height 190 becomes 140 g, not 180 g.
            // Servings with other names keep their size.
            it.size = validateServingSize(it.name, it.size, userHeight).size
        }
    }

    /**
     * The serving list of a recipe ingredient in the planner (recipe bookmarks, suggestions and
     * planner recipes): the ingredient list of [fetchListServingFromGeneralSearchForIngridient],
     * with the hand servings sized for [user]'s height.
     */
    fun fetchListServingIngredientsPlanner(user: User) {
        // The rebuild runs first, so the sizing works on the Serving objects that end up in both
        // lists.
        fetchListServingFromGeneralSearchForIngridient()
        sizeHandServingsForUser(user.height)
    }

    /**
     * The serving list of a food from the general search (and its Tallaria and saved copies): its
     * servings with the hand servings sized for [user]'s height, the unit servings added
     * ([addBasicServings]) and one serving selected ([validateSelectedServing]). Guess: when an
     * ingredient is being edited ([checkViewToCheckIfIsEditIngredient]), a serving it has already
     * selected stays selected. [isPlannerFood] is the third flag of Meal.setPlannerFoodSetting, which
     * passes true for each of its planner foods; guess: not read, their list is built alike.
     */
    fun fetchListServingFromGeneralSearchV3(user: User, checkViewToCheckIfIsEditIngredient: Boolean = false, isPlannerFood: Boolean = false) {
        // Seeds servingsCustom from servings only when it is empty; the new list shares its
        // Serving objects with servings.
        if (servingsCustom.isEmpty()) servingsCustom = servings.toList()
        sizeHandServingsForUser(user.height)
        // Runs after the hand sizing, so the basic unit servings are added to the resized list.
        addBasicServings()
        // The selection is redone unless an ingredient is being edited and already has a selected
        // serving.
        if (!checkViewToCheckIfIsEditIngredient || servingsCustom.none { it.isSelected }) validateSelectedServing()
    }

    /**
     * [fetchListServingFromGeneralSearchV3] for a food read from favorites, with the servings
     * derived from each serving's name added as well ([validateServingNameToAddOthersServing],
     * without repeats: [validateNoAddingRepetitiveCustomServings]).
     */
    fun fetchListServingFromGeneralSearchV2(user: User, context: Context) {
        fetchListServingFromGeneralSearchV3(user)
        // The derived servings are computed from a snapshot (toList) of servingsCustom, so the
        // list being read is not the one new servings are added to.
        validateNoAddingRepetitiveCustomServings(
            servingsCustom.toList().flatMap { validateServingNameToAddOthersServing(it, name, context) }
        )
    }

    /**
     * Before the food is saved from its detail screen: an amount typed as a fraction ("1/2",
     * "1 1/2") is stored as its decimal value, so the branches after it read a number. Guess: the
     * value is kept as text with its decimals.
     */
    fun validateIfServingFractionIsSelected() {
        // Any "/" in the text counts as a fraction; text without one is left exactly as typed.
        if (selectedNumberOfServingsRaw.contains("/")) selectedNumberOfServingsRaw = selectedNumberOfServing.toString()
    }

}



// Constantes de nutrientes
const val TAG_CALORIES = "TAG_CALORIES"
/**
 * Matched by string value in setSelectedNumberOfServingRawByNutritionValue; TAG_SODIUM reads salt
 * or sodium depending on the European flag passed with it.
 */
const val TAG_PROTEINS = "TAG_PROTEINS"
const val TAG_CARBS = "TAG_CARBS"
const val TAG_FIBER = "TAG_FIBER"
const val TAG_FATS = "TAG_FATS"
const val TAG_SODIUM = "TAG_SODIUM"
const val TAG_SATFAT = "TAG_SATFAT"
const val TAG_TRANSFAT = "TAG_TRANSFAT"
const val TAG_SUGAR = "TAG_SUGAR"
