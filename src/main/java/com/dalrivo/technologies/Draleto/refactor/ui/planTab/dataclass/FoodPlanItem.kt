/*
 * Holds one food entry of a meal plan: its nutrition totals, servings, shopping and cooking flags,
 * and optional category, allergen and nutrient data. fetchFoodPlanItemHashMap in the companion
 * builds an instance from a Firestore document map, reading Timestamps and loose numeric or
 * boolean values through Helpers and fallback defaults. toFoodModel turns the item into a
 * FoodModel tied to a meal UID. toRegularItem writes its fields onto an existing PlannerFood, Food
 * or Recipe and returns that same object. Two private companion helpers reorder an ArrayList of
 * ServingPlanItem in place.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp
import com.google.gson.annotations.SerializedName
import android.util.Log
import androidx.annotation.Keep
import cm.m_2
import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import app.meal.CookingState as ChartMetricKind
import meal.MeasurementUtils
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.util2.Helpers
import java.io.Serializable
import java.util.Date
import java.util.UUID
import kotlin.jvm.JvmField
import kotlin.math.roundToInt

/**
 * Keep stops shrinking tools from removing or renaming members, so Gson and reflection still find
 * the fields by name. The three transient fields are passed up to RegularItemPlanItem, and Gson
 * and Java serialization both skip them. Properties without SerializedName are keyed by their
 * Kotlin names when Gson handles them.
 */
@Keep
data class FoodPlanItem(
    @field:Transient
    override var type: String,

    @field:Transient
    override var uniqueID: String,

    @field:Transient
    override var repetitiveRegularItemUID: String?,

    @field:SerializedName("name")
    val name : String,

    @field:SerializedName("user_uid")
    var userUID: String?,

    @field:ServerTimestamp
    @field:SerializedName("registration_date")
    val registrationDate: Date,

    @field:ServerTimestamp
    @field:SerializedName("registration_date_meal")
    val registrationDateMeal: Date,

    @field:SerializedName("is_eaten")
    @JvmField
    val isEaten: Boolean,

    @field:SerializedName("order")
    val order: Int,

    @field:SerializedName("calories")
    val calories: Double,

    @field:SerializedName("proteins")
    val proteins: Double,

    @field:SerializedName("carbs")
    val carbs: Double,

    @field:SerializedName("fats")
    val fats: Double,

    @field:SerializedName("fat_trans")
    val fatTrans: Double?,

    @field:SerializedName("fat_sat")
    val fatSat: Double?,

    @field:SerializedName("sodium")
    val sodium: Double?,

    @field:SerializedName("salt")
    val salt: Double?,

    @field:SerializedName("fiber")
    val fiber: Double?,

    @field:SerializedName("sugar")
    val sugar: Double?,

    @field:SerializedName("object_id")
    val objectID: String?,

    @field:SerializedName("is_created_by_user")
    @JvmField
    val isCreatedByUser: Boolean,

    @field:SerializedName("is_favorite")
    @JvmField
    val isFavorite: Boolean,

    @field:SerializedName("category")
    val category: String,

    @field:SerializedName("servings")
    val servings: List<ServingPlanItem>,

    @field:SerializedName("country")
    val country: String,

    @field:SerializedName("firestore_id")
    val firestoreId: String?,

    @field:SerializedName("selected_number_of_servings_raw")
    val selectedNumberOfServingsRaw: String,

    @field:SerializedName("selected_number_of_serving_type")
    val selectedNumberOfServingType: String,

    @field:SerializedName("brand")
    val brand: String,

    @field:SerializedName("factor")
    val factor: Double,

    @field:SerializedName("cooking_state")
    val cookingState: String?,

    @field:SerializedName("barcodes")
    val barcodes: List<String>,

    @field:SerializedName("is_verified")
    @JvmField
    val isVerified: Boolean?,

    @field:SerializedName("is_purchased")
    @JvmField
    val isPurchased: Boolean,

    @field:SerializedName("shopping_category")
    val shoppingCategory: String,

    @field:SerializedName("selected_cooking_state")
    val selectedCookingState: String,

    @field:SerializedName("energy_unit")
    val energyUnit : String,

    @field:SerializedName("language")
    val language : String,

    @field:SerializedName("is_generated_by_ai")
    @JvmField
    val isGeneratedByAI: Boolean,

    @field:SerializedName("nutrition_table_type")
    val nutritionTableType: String?,

    @field:SerializedName("subcollection")
    val subcollection: String?,

    @field:SerializedName("nutritional_score")
    val nutritionalScore: Int?,

    val nutrients: Nutrients?,
    val foodCategory: String?,
    val foodSubcategory: String?,
    val ingredients: List<String>?,
    val processingLevel: String?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version: Int?,
    val ghostServing: GhostServing?

):RegularItemPlanItem(type,uniqueID,repetitiveRegularItemUID) , Serializable {
    // Builds the local model for the meal given by mealUID. servingUnit comes from the first
    // serving, or is empty when servings is empty. servings and servingsCustom each get their own
    // mapped list from the same source, so a later change to one list does not touch the other.
    // Nested nutrients and ghostServing are converted only when they are non-null.
    fun toFoodModel(mealUID: String): FoodModel {
        if (uniqueID == null){
            this.uniqueID = UUID.randomUUID().toString()
        }
        // The NutritionLabelModel arguments are positional in the order calories, proteins, fats,
        // fatSat, fatTrans, carbs, sugar, fiber, sodium, salt. This differs from the property
        // order above, and swapping two of them would silently mix up the nutrients. Category,
        // subcategory and processing level strings go through fromName and fromId lookups.
        return FoodModel(
            uniqueID=uniqueID,
            mealUID=mealUID,
            userUID=userUID,
            name=name,
            registrationDate = registrationDate,
            isEaten=isEaten,
            mOrder=order,
            category=category,
            country=country,
            firestoreId=firestoreId,
            isCreatedByUser=isCreatedByUser,
            isFavorite=isFavorite,
            objectId=objectID?.toString(),
            selectedNumberOfServingsRaw=selectedNumberOfServingsRaw,
            selectedNumberOfServingType=selectedNumberOfServingType,
            servingUnit=servings.firstOrNull()?.unit ?: "",
            totalServingName = "",
            totalServingSize = 0.0,
            servings = servings.map {it.toServingModel()},
            servingsCustom = servings.map {it.toServingModel()},
            nutritionLabel = NutritionLabelModel(
                calories,
                proteins,
                fats,
                fatSat,
                fatTrans,
                carbs,
                sugar,
                fiber,
                sodium,
                salt
            ),
            barCodes = barcodes,
            brand = brand,
            cookingState = cookingState,
            isPurchased = isPurchased,
            isVerified = isVerified,
            selectedCokkingState = selectedCookingState,
            shoppingCategory = shoppingCategory,
            sizeConversionFactor = factor,
            recipeUID = null,
            energyUnit = " ",
            language = "",
            isGeneratedByAI = isGeneratedByAI,
            nutritionTableType = nutritionTableType,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
            subcollection = subcollection,
            nutritionalScore = nutritionalScore,
            nutrients = nutrients?.toNutrientsModel(),
            foodCategory = FoodCategory.fromName(foodCategory),
            foodSubcategory = FoodSubcategory.fromName(foodSubcategory),
            ingredients = ingredients,
            processingLevel = ProcessingLevel.fromId(processingLevel),
            primaryAllergens = primaryAllergens,
            secondaryAllergens = secondaryAllergens,
            version = version,
            ghostServing = ghostServing?.toModel()
        )
    }

    // Mutates the given regularItem and returns that same object, so the caller's instance changes
    // in place. The when branches are tested top to bottom and the first matching type wins. A
    // null or any other type throws Failure.InconsistentData. All three branches set eaten to
    // false whatever isEaten holds, and a null objectID becomes an empty string.
    @Throws(Failure.InconsistentData::class)
    fun toRegularItem(regularItem: RegularItem?, mealUID: String): RegularItem {
        when(regularItem){
            is PlannerFood -> {
                regularItem.name = this.name
                regularItem.mealUID = mealUID
                regularItem.eaten = false
                regularItem.registrationDate = this.registrationDate ?: Date()
                regularItem.order = this.order
                regularItem.category = this.category
                regularItem.country = this.country
                regularItem.objectId = this.objectID ?: ""
                regularItem.selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw
                // The PlannerFood branch always stores "number" as the serving type, while the
                // Food branch copies selectedNumberOfServingType from this item.
                regularItem.selectedNumberOfServingType = "number"
                // Each ServingPlanItem goes through toServingModel and then toServing, and its
                // name is passed through normalizeUnitName before it is stored.
                regularItem.servingsCustom = servings.map { it.toServingModel() }.map {
                    val serving = it.toServing()
                    serving.name = MeasurementUtils.unitUtils.normalizeUnitName(serving.name)
                    serving
                }
                // servings is assigned the same list object as servingsCustom, so a later change
                // through either property shows in both.
                regularItem.servings = regularItem.servingsCustom
                regularItem.nutritionLabel = NutritionLabel(calories, proteins, fats, fatSat, fatTrans, carbs, sugar, fiber, sodium, salt)
                // A cooking state code is written only when findByCode recognises it. An unknown
                // code, or a null cookingState, leaves the value the target already had.
                ChartMetricKind.findByCode(selectedCookingState)?.let { regularItem.selectedCokkingState = it.code }
                cookingState?.let { state ->
                    ChartMetricKind.findByCode(state)?.let { regularItem.cookingState = it.code }
                }
                regularItem.energyUnit = this.energyUnit
                regularItem.language = this.language
                regularItem.repetitiveRegularItemUID = this.repetitiveRegularItemUID
                return regularItem
            }
            is Food -> {
                // Same copy as the PlannerFood branch, except that the serving type is taken from
                // this item.
                regularItem.name = this.name
                regularItem.mealUID = mealUID
                regularItem.eaten = false
                regularItem.registrationDate = this.registrationDate ?: Date()
                regularItem.order = this.order
                regularItem.category = this.category
                regularItem.country = this.country
                regularItem.objectId = this.objectID ?: ""
                regularItem.selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw
                regularItem.selectedNumberOfServingType = selectedNumberOfServingType
                regularItem.servingsCustom = servings.map { it.toServingModel() }.map {
                    val serving = it.toServing()
                    serving.name = MeasurementUtils.unitUtils.normalizeUnitName(serving.name)
                    serving
                }
                regularItem.servings = regularItem.servingsCustom
                regularItem.nutritionLabel = NutritionLabel(calories, proteins, fats, fatSat, fatTrans, carbs, sugar, fiber, sodium, salt)
                ChartMetricKind.findByCode(selectedCookingState)?.let { regularItem.selectedCokkingState = it.code }
                cookingState?.let { state ->
                    ChartMetricKind.findByCode(state)?.let { regularItem.cookingState = it.code }
                }
                regularItem.energyUnit = this.energyUnit
                regularItem.language = this.language
                regularItem.repetitiveRegularItemUID = this.repetitiveRegularItemUID
                // These are debug logs only. The last one calls fetchNutritionLabelCalculated on
                // the object as just filled in.
                Log.d("FoodFit_name2",regularItem.name)
                Log.d("FoodFit_servings",regularItem.servingsCustom.toString())
                Log.d("FoodFit_CookingState",regularItem.cookingState.toString())
                Log.d("FoodFit_SelcetedCookingState",regularItem.selectedCokkingState.toString())
                Log.d("FoodFit_SelectedNumberOfServingRaw",regularItem.selectedNumberOfServing.toString())
                Log.d("FoodFit_calories",regularItem.fetchNutritionLabelCalculated().calories.toString())
                return regularItem
            }
            is Recipe -> {
                // The Recipe branch sets only identity, order, date, serving and language fields.
                // The nutrition label, energy unit and cooking states keep whatever the recipe
                // already held.
                regularItem.name = this.name
                regularItem.mealUID = mealUID
                regularItem.eaten = false
                regularItem.registrationDate = this.registrationDate ?: Date()
                regularItem.order = this.order
                regularItem.category = this.category
                regularItem.country = this.country
                regularItem.objectId = this.objectID ?: ""
                regularItem.selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw
                regularItem.selectedNumberOfServingType = "number"
                // Serving names are not normalised here. servings and servingsCustom are two
                // separate lists built from the same data.
                regularItem.servingsCustom = servings.map { it.toServingModel() }.map { it.toServing() }
                regularItem.servings = servings.map { it.toServingModel() }.map { it.toServing() }
                regularItem.language = this.language
                regularItem.repetitiveRegularItemUID = this.repetitiveRegularItemUID
                return regularItem
            }
            else -> {
                throw Failure.InconsistentData()
            }
        }
    }

    companion object{
        /**
         * Reads a Firestore document map keyed by camelCase names, not the snake_case
         * SerializedName keys. servings must be an ArrayList of maps, registrationDate and
         * registrationDateMeal must be Timestamps, and barcodes must be an ArrayList, otherwise
         * the cast throws. For any key read with toString(), a missing entry becomes the text
         * "null" instead of failing.
         */
        fun fetchFoodPlanItemHashMap(hashMap: HashMap<String, Any?>): FoodPlanItem {
            // Each raw serving map is converted in stored order, and neither sort helper runs on
            // the result.
            val servings = (hashMap["servings"] as ArrayList<HashMap<String, Any?>>).map { ServingPlanItem.fetchServingPlanItemHashMap(it) }
            // Worked fallbacks: an order of 2.9 becomes 2 by truncation. A fatTrans of "abc"
            // throws NumberFormatException, while an absent fatTrans stays null. isGeneratedByAI
            // accepts only exactly "true" or "false" and gives false otherwise. A nutritionalScore
            // of "87.6" becomes 87. A version of "3" gives 3, but "3.0" or an absent entry gives
            // null. energyUnit and language fall back to "kcal" and "ES" when absent or not a
            // String. nutritionTableType falls back to "owned" only when absent.
            return FoodPlanItem(
                type=hashMap["type"].toString(),
                uniqueID=hashMap["uniqueID"].toString(),
                name=hashMap["name"].toString(),
                registrationDate=(hashMap["registrationDate"] as Timestamp).toDate(),
                registrationDateMeal = (hashMap["registrationDateMeal"] as Timestamp).toDate(),
                isEaten=Helpers.getBoolean(hashMap,"isEaten"),
                order=Helpers.getDouble(hashMap,"order").toInt(),
                calories=Helpers.getDouble(hashMap,"calories"),
                proteins = Helpers.getDouble(hashMap,"proteins"),
                carbs = Helpers.getDouble(hashMap,"carbs"),
                fats = Helpers.getDouble(hashMap,"fats"),
                fatTrans = hashMap["fatTrans"]?.toString()?.toDouble(),
                fatSat = hashMap["fatSat"]?.toString()?.toDouble(),
                sodium = hashMap["sodium"]?.toString()?.toDouble(),
                salt = hashMap["salt"]?.toString()?.toDouble(),
                fiber = hashMap["fiber"]?.toString()?.toDouble(),
                sugar = hashMap["sugar"]?.toString()?.toDouble(),
                objectID = hashMap["objectID"]?.toString(),
                isCreatedByUser = Helpers.getBoolean(hashMap,"isCreatedByUser"),
                isFavorite = Helpers.getBoolean(hashMap,"isFavorite"),
                category = hashMap["category"].toString(),
                servings = servings,
                country = hashMap["country"].toString(),
                firestoreId = hashMap["firestoreId"]?.toString(),
                selectedNumberOfServingsRaw = hashMap["selectedNumberOfServingsRaw"].toString(),
                selectedNumberOfServingType = hashMap["selectedNumberOfServingType"].toString(),
                brand = hashMap["brand"].toString(),
                factor = Helpers.getDouble(hashMap,"factor"),
                cookingState = hashMap["cookingState"]?.toString(),
                barcodes = hashMap["barcodes"] as ArrayList<String>,
                isVerified = hashMap["isVerified"]?.toString()?.toBoolean(),
                isPurchased = Helpers.getBoolean(hashMap,"isPurchased"),
                shoppingCategory = hashMap["shoppingCategory"].toString(),
                selectedCookingState = ChartMetricKind.values().firstOrNull {
                    // Keeps the matching ChartMetricKind code when one equals the stored text, and
                    // otherwise keeps the stored text itself, so the field holds the same string
                    // either way. An absent entry gives "null".
                    it.code == hashMap["selectedCookingState"].toString()
                }?.code ?: hashMap["selectedCookingState"].toString(),
                energyUnit = hashMap["energyUnit"] as? String ?: "kcal",
                language = hashMap["language"] as? String ?: "ES",
                userUID = hashMap["userUID"] as? String,
                isGeneratedByAI = hashMap["isGeneratedByAI"].toString().toBooleanStrictOrNull() ?: false,
                nutritionTableType = (hashMap["nutritionTableType"] ?: "owned").toString(),
                repetitiveRegularItemUID = hashMap["repetitiveRegularItemUID"] as? String,
                subcollection = hashMap["subcollection"] as? String,
                nutritionalScore = hashMap["nutritionalScore"]?.toString()?.toDoubleOrNull()?.toInt(),
                nutrients = Nutrients.mapFromFirebase(hashMap,true),
                foodCategory = hashMap["foodCategory"] as? String,
                foodSubcategory = hashMap["foodSubcategory"] as? String,
                ingredients = hashMap["ingredients"] as? List<String>,
                processingLevel = hashMap["processingLevel"] as? String,
                primaryAllergens = hashMap["primaryAllergens"] as? List<String>,
                secondaryAllergens = hashMap["secondaryAllergens"] as? List<String>,
                version = hashMap["version"].toString().toIntOrNull(),
                ghostServing = GhostServing.fetchGhostServingFromFirebase(hashMap)
            )
        }

        /**
         * Reorders servings in place. All servings are sorted by name descending. The first
         * serving in the original list with size 1.0 and the first whose name contains its rounded
         * size (case-sensitive) are pulled out. The rest are grouped by the m_2 key; groupBy keeps
         * groups in order of first appearance, so members stay in descending name order. The
         * size-matching serving is appended next, then the size 1.0 serving. Example: "cup" 240,
         * "100 g" 100, "g" 1 gives cup, then "100 g", then "g".
         */
        private fun sortServings(servings: ArrayList<ServingPlanItem>) {
            val tempServings = ArrayList(servings.sortedByDescending { it.name })
            val servingUnit = servings.find { it.size == 1.0 }
            val servingSize = servings.find { it.name.contains(it.size.roundToInt().toString(), false) }

            servingUnit?.let { tempServings.remove(it) }
            servingSize?.let { tempServings.remove(it) }

            // Servings that share a grouping key end up adjacent even when the descending name
            // sort had separated them.
            val groupedServings = tempServings.groupBy {
                m_2.g1(m_2.M0(it.name)).toString()
            }

            val orderedList = mutableListOf<ServingPlanItem>()
            for ((_, servingGroup) in groupedServings) {
                orderedList.addAll(servingGroup)
            }

            servingSize?.let { orderedList.add(it) }
            servingUnit?.let { orderedList.add(it) }

            // Clearing and refilling keeps the caller's ArrayList object, so callers see the new
            // order through their own reference.
            servings.clear()
            servings.addAll(orderedList)
        }

        /**
         * Rebuilds servings in the order of names in originalMapServing, taking for each map the
         * first serving whose name equals the map's name text. Servings with no matching map entry
         * are dropped, and a name appearing in two maps adds the same serving twice. Example: maps
         * "cup", "g" over servings g, cup, tbsp leave cup, g.
         */
        private fun sortServingsVersionTwo(servings: ArrayList<ServingPlanItem>,originalMapServing: ArrayList<HashMap<String, Any?>>) {
            val servingsTemp = arrayListOf<ServingPlanItem>()
            for (serving in originalMapServing) {
                servings.firstOrNull {it.name == serving["name"].toString()}?.let {
                    servingsTemp.add(it)
                }
            }
            // As in sortServings, refilling the same list instead of returning a new one keeps the
            // caller's reference valid.
            servings.clear()
            servings.addAll(servingsTemp)
        }

    }
}
