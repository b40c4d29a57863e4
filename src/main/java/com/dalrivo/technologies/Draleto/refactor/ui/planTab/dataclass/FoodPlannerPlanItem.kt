/*
 * Converts planner food entries between three shapes: a Firestore map, the FoodPlannerPlanItem
 * value, and the local PlannerFoodModel. fetchFoodPlannerPlanItemHashMap reads the map one key at
 * a time and passes every value to the constructor. Required fields are cast or converted
 * strictly, and optional ones fall back to null or a fixed default. Servings, nutrients and the
 * ghost serving are built by their own types from the same map. toPlannerFoodModel then copies the
 * item into the local model for one meal, and sortServings reorders a serving list in place; the
 * companion keeps no state between calls.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import cm.M0
import kotlin.math.roundToInt
import cm.g1
import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.notifications4.RecipeNameFormatter
import java.io.Serializable
import java.util.Date
import kotlin.jvm.JvmField
import app.util2.Helpers

/**
 * The three overriding properties are transient, so Gson and Java serialization skip them and only
 * the superclass constructor receives them. The SerializedName keys are snake_case, while
 * fetchFoodPlannerPlanItemHashMap reads camelCase keys such as "registrationDate", so a Gson
 * payload and a Firestore map of this item are not interchangeable. The nullable fields at the end
 * carry no SerializedName, so Gson uses their property names.
 */
@Keep
data class FoodPlannerPlanItem(
    @Transient override var type: String,
    @Transient override var uniqueID: String,
    @Transient override var repetitiveRegularItemUID: String?,
    @SerializedName("name") val name: String,
    @SerializedName("registration_date") @ServerTimestamp val registrationDate: Date,
    @SerializedName("registration_date_meal") @ServerTimestamp val registrationDateMeal: Date,
    @SerializedName("is_eaten") @JvmField val isEaten: Boolean,
    @SerializedName("order") val order: Int,
    @SerializedName("calories") val calories: Double,
    @SerializedName("proteins") val proteins: Double,
    @SerializedName("carbs") val carbs: Double,
    @SerializedName("fats") val fats: Double,
    @SerializedName("fat_trans") val fatTrans: Double?,
    @SerializedName("fat_sat") val fatSat: Double?,
    @SerializedName("sodium") val sodium: Double?,
    @SerializedName("salt") val salt: Double?,
    @SerializedName("fiber") val fiber: Double?,
    @SerializedName("sugar") val sugar: Double?,
    @SerializedName("object_id") val objectID: String?,
    @SerializedName("is_created_by_user") @JvmField val isCreatedByUser: Boolean,
    @SerializedName("is_favorite") @JvmField val isFavorite: Boolean,
    @SerializedName("category") val category: String,
    @SerializedName("servings") val servings: List<ServingPlanItem>,
    @SerializedName("country") val country: String,
    @SerializedName("firestore_id") val firestoreId: String,
    @SerializedName("selected_number_of_servings_raw") val selectedNumberOfServingsRaw: String,
    @SerializedName("selected_number_of_serving_type") val selectedNumberOfServingType: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("factor") val factor: Double,
    @SerializedName("cooking_state") val cookingState: String?,
    @SerializedName("barcodes") val barcodes: List<String>,
    @SerializedName("is_verified") @JvmField val isVerified: Boolean?,
    @SerializedName("is_purchased") @JvmField val isPurchased: Boolean,
    @SerializedName("shopping_category") val shoppingCategory: String,
    @SerializedName("selected_cooking_state") val selectedCookingState: String,
    @SerializedName("img_url") val imgURL: String,
    @SerializedName("recommendations") val recommendations: List<String>,
    @SerializedName("planner_category_raw") val plannerCategoryRaw: String,
    @SerializedName("macro_type") val macroType: String,
    @SerializedName("include_in_breakfast") val includeInBreakfast: Boolean,
    @SerializedName("include_in_midmorning") val includeInMidmorning: Boolean,
    @SerializedName("include_in_lunch") val includeInLunch: Boolean,
    @SerializedName("include_in_mid_afternoon") val includeInMidAfternoon: Boolean,
    @SerializedName("include_in_dinner") val includeInDinner: Boolean,
    @SerializedName("min_size") val minSize: Double,
    @SerializedName("max_size") val maxSize: Double,
    @SerializedName("size_intervals") val sizeIntervals: Double,
    @SerializedName("never_with") val neverWith: List<String>,
    @SerializedName("only_with") val onlyWith: List<String>,
    @SerializedName("language") val language: String,
    @SerializedName("energy_unit") val energyUnit: String,
    @SerializedName("is_generated_by_ai") @JvmField val isGeneratedByAI: Boolean,

    val nutrients: Nutrients?,
    val foodCategory: String?,
    val foodSubcategory: String?,
    val ingredients: List<String>?,
    val processingLevel: String?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version: Int?,
    val ghostServing: GhostServing?
) : RegularItemPlanItem(type, uniqueID, repetitiveRegularItemUID), java.io.Serializable {

    // Maps this plan item to the local planner model for the given meal. Values that belong only
    // to the local model start empty: totalServingName is "", totalServingSize is 0.0 and
    // recipeUID is null.
    fun toPlannerFoodModel(mealUID: String, refactorText: RecipeNameFormatter?): PlannerFoodModel {
        // servings must not be empty, because first() throws NoSuchElementException on an empty
        // list. servingsCustom and servings each get their own mapped list from the same source.
        // NutritionLabelModel takes its arguments by position in a different order from the fields
        // (fats before fatSat, fatTrans, then carbs), so reordering them swaps nutrients silently.
        // registrationDateMeal and isGeneratedByAI are not carried into the model.
        return PlannerFoodModel(
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = name,
            registrationDate = registrationDate,
            isEaten = isEaten,
            category = category,
            mOrder = order,
            country = country,
            firestoreId = firestoreId,
            isCreatedByUser = isCreatedByUser,
            isFavorite = isFavorite,
            objectId = objectID?.toString(),
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            selectedNumberOfServingType = selectedNumberOfServingType,
            servingUnit = servings.first().unit,
            totalServingName = "",
            totalServingSize = 0.0,
            servingsCustom = servings.map { it.toServingModel() },
            servings = servings.map { it.toServingModel() },
            nutritionLabel = NutritionLabelModel(calories, proteins, fats, fatSat, fatTrans, carbs, sugar, fiber, sodium, salt),
            barCodes = barcodes,
            brand = brand,
            cookingState = cookingState,
            isPurchased = isPurchased,
            isVerified = isVerified,
            selectedCokkingState = selectedCookingState,
            shoppingCategory  = shoppingCategory,
            sizeConversionFactor = factor,
            recipeUID = null,
            imgUrl = imgURL,
            recomendations = recommendations,
            plannerCategoryRaw = plannerCategoryRaw,
            macroType = macroType,
            includeInBreakfast = includeInBreakfast,
            includeInMidMorning = includeInMidmorning,
            includeInLunch = includeInLunch,
            includeInMidAftertoon = includeInMidAfternoon,
            includeInDinner = includeInDinner,
            minSize = minSize,
            maxSize = maxSize,
            sizeIntervals = sizeIntervals,
            neverWith = neverWith,
            onlyWith = onlyWith,
            energyUnit = energyUnit,
            language = language,
            tropicalizedName = refactorText?.format(name, false) ?: name,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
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

    // Holds only stateless helpers; every value they use comes from their arguments.
    companion object {

        // Groups servings by name, then appends the serving named after its rounded size
        // and finally the serving of size 1.0.
        private fun sortServings(servingList: ArrayList<ServingPlanItem>) {
            // Starts from all servings, largest size first; for sizes 250, 100, 30 and 1 the order
            // is 250, 100, 30, 1.
            val gramServings =
                servingList.sortedByDescending { it.size }.toMutableList()
            // Uses an exact Double comparison, so a size of 0.999 is not treated as the serving of
            // size 1.0.
            val gram: ServingPlanItem? =
                servingList.firstOrNull { it.size == 1.0 }
            // Searches the original list order, not the sorted one, and matches case-sensitively.
            // With servings "100 g" (size 100) and "g" (size 1), "100 g" contains "100" and is
            // picked, while "g" does not contain "1".
            val extra: ServingPlanItem? =
                servingList.firstOrNull {
                    it.name.contains(
                        it.size.roundToInt().toString(),
                        false
                    )
                }
            // Removes the first equal element; since ServingPlanItem is compared by value, an
            // equal duplicate may be removed instead of this exact instance.
            if (gram != null) gramServings.remove(gram)
            if (extra != null) gramServings.remove(extra)

            // The key comes from the name through M0().g1(). groupBy keeps keys in the order each
            // first appears, so groups follow the size of their largest member, and items keep
            // descending size within a group.
            val namedServings =
                gramServings.groupBy { it.name.M0().g1().toString() }

            // Flattens the groups back into one list. Continuing the example with "cup" (250) and
            // "slice" (30), this gives cup, slice.
            val orderedGramLevel = arrayListOf<ServingPlanItem>().apply {
                namedServings.forEach {
                    addAll(it.value)
                }
            }

            // The name-matched serving goes after the grouped ones and before the size 1.0
            // serving, which gives cup, slice, "100 g", "g" in the example.
            if ( extra != null )
                orderedGramLevel.add( extra )
            if ( gram != null )
                orderedGramLevel.add( gram )

            // Writes the result back into the caller's list. The new order is built in a separate
            // list first, so clearing the input here loses nothing.
            servingList.clear()
            servingList.addAll(orderedGramLevel)
        }

        /**
         * Builds an item from a Firestore document map. Any missing key that is cast to a non-null
         * type throws: servings, both timestamps, barcodes, recommendations, neverWith and
         * onlyWith. A key read with toString() on a null value gives the text "null" instead of
         * failing.
         */
        fun fetchFoodPlannerPlanItemHashMap(hashMap: HashMap<String, Any?>): FoodPlannerPlanItem {
            // Each element must itself be a map. Servings keep their stored order because
            // sortServings is not applied here.
            val servings = (hashMap["servings"] as ArrayList<HashMap<String, Any?>>).mapTo(ArrayList<ServingPlanItem>()) { ServingPlanItem.fetchServingPlanItemHashMap(it) }
            // Result is not used
            hashMap["isEaten"].toString().toBoolean()
            val type = hashMap["type"].toString()
            val uniqueID= hashMap["uniqueID"].toString()
            val name= hashMap["name"].toString()
            // Throws if the value is absent or is not a Firestore Timestamp; toDate() converts it
            // to a java.util.Date.
            val registrationDate= (hashMap["registrationDate"] as Timestamp).toDate()
            val registrationDateMeal= (hashMap["registrationDateMeal"] as Timestamp).toDate()
            val isEaten= Helpers.getBoolean(hashMap,"isEaten")
            // Truncates toward zero, so a stored 2.9 becomes order 2.
            val order= Helpers.getDouble(hashMap,"order").toInt()
            val calories= Helpers.getDouble(hashMap,"calories")
            val proteins= Helpers.getDouble(hashMap,"proteins")
            val carbs= Helpers.getDouble(hashMap,"carbs")
            val fats= Helpers.getDouble(hashMap,"fats")
            // A missing value stays null, and a present one is parsed from its text: a Long 3
            // gives "3" and then 3.0. Text that is not a number throws NumberFormatException. The
            // five lines below follow the same rule.
            val fatTrans= hashMap["fatTrans"]?.toString()?.let { it.toDouble() }
            val fatSat= hashMap["fatSat"]?.toString()?.let { it.toDouble() }
            val sodium= hashMap["sodium"]?.toString()?.let { it.toDouble() }
            val salt= hashMap["salt"]?.toString()?.let { it.toDouble() }
            val fiber= hashMap["fiber"]?.toString()?.let { it.toDouble() }
            val sugar= hashMap["sugar"]?.toString()?.let { it.toDouble() }
            val objectID= hashMap["objectID"]?.toString()
            val isCreatedByUser= Helpers.getBoolean(hashMap,"isCreatedByUser")
            val isFavorite= Helpers.getBoolean(hashMap,"isFavorite")
            // The string fields here become the text "null" when their key is absent.
            val category= hashMap["category"].toString()
            val country= hashMap["country"].toString()
            val firestoreID=hashMap["firestoreId"].toString()
            val selectedNumberOfServingsRaw= hashMap["selectedNumberOfServingsRaw"].toString()
            val selectedNumberOfServingType= hashMap["selectedNumberOfServingType"].toString()
            val brand=hashMap["brand"].toString()
            val factor=Helpers.getDouble(hashMap,"factor")
            val cookingState=hashMap["cookingState"]?.toString()
            val barcodes= hashMap["barcodes"] as ArrayList<String>
            // toBoolean() is case-insensitive: "TRUE" gives true, any other text gives false, and
            // a missing key keeps the value null.
            val isVerified= hashMap["isVerified"]?.toString()?.toBoolean()
            val isPurchased=Helpers.getBoolean(hashMap,"isPurchased")
            val shoppingCategory=hashMap["shoppingCategory"].toString()
            val selectedCookingState=hashMap["selectedCookingState"].toString()
            val imgURL=hashMap["imgURL"].toString()
            val recommendations= hashMap["recommendations"] as ArrayList<String>
            val plannerCategoryRaw=hashMap["plannerCategoryRaw"].toString()
            val macroType=hashMap["macroType"].toString()
            // Keys are read exactly as spelled, so "includeInBreakFast" and
            // "includeInMidAftertoon" must match the stored document letter for letter, or the
            // flags are read from absent keys.
            val includeInBreakfast=Helpers.getBoolean(hashMap,"includeInBreakFast")
            val includeInMidmorning=Helpers.getBoolean(hashMap,"includeInMidMorning")
            val includeInLunch=Helpers.getBoolean(hashMap,"includeInLunch")
            val includeInMidAfternoon=Helpers.getBoolean(hashMap,"includeInMidAftertoon")
            val includeInDinner=Helpers.getBoolean(hashMap,"includeInDinner")
            val minSize=Helpers.getDouble(hashMap,"minSize")
            val maxSize=Helpers.getDouble(hashMap,"maxSize")
            val sizeIntervals=Helpers.getDouble(hashMap,"sizeIntervals")
            val neverWith= hashMap["neverWith"] as ArrayList<String>
            val onlyWith= hashMap["onlyWith"] as ArrayList<String>
            // Falls back to "ES" when the key is absent or holds something other than a String;
            // the next line does the same with "kcal".
            val language= hashMap["language"] as? String ?: "ES"
            val energyUnit= hashMap["energyUnit"] as? String ?: "kcal"
            // The strict parse accepts only "true" or "false" exactly. "TRUE" and a missing key,
            // which becomes "null", both end as false, unlike the isVerified parse above.
            val isGeneratedByAI= hashMap["isGeneratedByAI"].toString().toBooleanStrictOrNull() ?: false
            // A safe cast, so an absent or non-String value gives null instead of throwing.
            val repetitiveRegularItemUID= hashMap["repetitiveRegularItemUID"] as? String

            // Reads from the whole document map rather than from a nested entry.
            val nutrients=
                Nutrients.mapFromFirebase( hashMap, true)
            val foodCategory= hashMap["foodCategory"] as? String
            val foodSubcategory= hashMap["foodSubcategory"] as? String
            // Only the List type is checked here, not its element types; an absent or non-list
            // value gives null.
            val ingredients= hashMap["ingredients"] as? List<String>
            val processingLevel= hashMap["processingLevel"] as? String
            val primaryAllergens= hashMap["primaryAllergens"] as? List<String>
            val secondaryAllergens= hashMap["secondaryAllergens"] as? List<String>
            // Parses the value's text: a Long 3 gives 3, while a Double 3.0 gives "3.0" and then
            // null, as does a missing key.
            val version= hashMap["version"].toString().toIntOrNull()
            // Like nutrients, this is read from the whole document map.
            val ghostServing=GhostServing.fetchGhostServingFromFirebase(hashMap)
            // Passes every parsed value by name, so the order of arguments here does not matter.
            // The @Transient properties are filled only from this map and not from Gson.
            return FoodPlannerPlanItem(
                type= type,
                uniqueID= uniqueID,
                repetitiveRegularItemUID= repetitiveRegularItemUID,
                name= name,
                registrationDate= registrationDate,
                registrationDateMeal= registrationDateMeal,
                isEaten= isEaten,
                order= order,
                calories= calories,
                proteins= proteins,
                carbs= carbs,
                fats= fats,
                fatTrans= fatTrans,
                fatSat= fatSat,
                sodium= sodium,
                salt= salt,
                fiber= fiber,
                sugar= sugar,
                objectID= objectID,
                isCreatedByUser= isCreatedByUser,
                isFavorite= isFavorite,
                category= category,
                servings= servings,
                country= country,
                firestoreId= firestoreID,
                selectedNumberOfServingsRaw= selectedNumberOfServingsRaw,
                selectedNumberOfServingType= selectedNumberOfServingType,
                brand= brand,
                factor= factor,
                cookingState= cookingState,
                barcodes= barcodes,
                isVerified= isVerified,
                isPurchased= isPurchased,
                shoppingCategory= shoppingCategory,
                selectedCookingState= selectedCookingState,
                imgURL= imgURL,
                recommendations= recommendations,
                plannerCategoryRaw= plannerCategoryRaw,
                macroType= macroType,
                includeInBreakfast= includeInBreakfast,
                includeInMidmorning= includeInMidmorning,
                includeInLunch= includeInLunch,
                includeInMidAfternoon= includeInMidAfternoon,
                includeInDinner= includeInDinner,
                minSize= minSize,
                maxSize= maxSize,
                sizeIntervals= sizeIntervals,
                neverWith= neverWith,
                onlyWith= onlyWith,
                language = language,
                energyUnit = energyUnit,
                isGeneratedByAI= isGeneratedByAI,
                nutrients= nutrients,
                foodCategory= foodCategory,
                foodSubcategory= foodSubcategory,
                ingredients= ingredients,
                processingLevel= processingLevel,
                primaryAllergens= primaryAllergens,
                secondaryAllergens= secondaryAllergens,
                version= version,
                ghostServing= ghostServing
            )
        }
    }

}
