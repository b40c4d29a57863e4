/*
 * Holds one planner food decoded from a Firestore document with all its language variants (names,
 * recommendations, and serving settings per measurement system), and turns it into view models.
 * The companion fetch function reads each field with a typed cast and a default value, decodes the
 * names through a RecipeNameFormatter, and assigns a new random uniqueID on every call.
 * toPlannerFood then picks one language and one measurement system to build a PlannerFood with a
 * preselected serving and quantity. toPlannerFoodRecycler picks the user's database language to
 * build a list row. The isRecomended flag is set on the instance after construction and is copied
 * onto the PlannerFood.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.google.firebase.firestore.DocumentSnapshot
import android.content.Context
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import java.util.Date
import java.util.UUID

/**
 * Nutrient fields are per gram. Because uniqueID is part of the data-class equality and is random
 * per fetch, two fetches of the same document never compare equal.
 */
data class LocalizedPlannerFood(
    val uniqueID: String,
    val caloriesPerGram:Double,
    val carbsPerGram: Double,
    val category: String,
    val cookingState: String,
    val fatPerGram: Double,
    val fatSatPerGram: Double,
    val fatTransPerGram: Double,
    val fiberPerGram: Double,
    val firestoreDocId: String,
    val iconURL: String,
    val includeInBreakfast: Boolean,
    val includeInDinner: Boolean,
    val includeInLunch: Boolean,
    val includeInMidAftertoon: Boolean,
    val includeInMidMorning: Boolean,
    val isVisible: Boolean,
    val macroType: String,
    var name:  List<Name>,
    val neverWith: List<String>,
    val onlyWith: List<String>,
    val plannerCategory: String,
    val proteinPerGram: Double,
    val recommendations: List<Recommendation>,
    val servingSettings: List<ServingSetting>,
    val sizeConvertionFactor: Double,
    val sodiumPerGram: Double,
    val sugarsPerGram: Double,
    val energyUnit: String,
    val orderSelected:  Int,
    val selectedSize: Double? = null,
    val nutrients: NutrientsModel?,
    val foodSubcategoryUid:String?,
    val foodCategoryUid:String?,
    val processingLevel: ProcessingLevel?,
    val version: Int?,
) : PlannerMealItem() {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and a copy()
     * starts again at false. toPlannerFood passes it on as isRecomender.
     */
    var isRecomended: Boolean = false

    /**
     * The language argument selects the name and the recommendations. The metric argument must
     * match the system of one of the servingSettings.
     */
    fun toPlannerFood(language:String, metric:String):PlannerFood{
        val name = name.filter { it.language == language }.firstOrNull()
        // The !! throws a NullPointerException when no serving setting has this system, so callers
        // must pass a metric present in servingSettings.
        val servingSetting = servingSettings.firstOrNull { metric == it.system }!!
        // Marking the serving as selected makes it the chosen entry in both the servings and
        // servingsCustom lists built below.
        val serving = servingSetting.toServing(language)
            .also { it.isSelected = true }

        // Uses the recommendation list of the first entry in the matching language, or an empty
        // list when none matches.
        val recomendations = recommendations.filter { it.language == language }.firstOrNull()?.recommendation?: emptyList<String>()
        // The quantity is the number of servings, stored as text. For example, a selectedSize of
        // 150 with a serving size of 100 gives "1.5". Objects built by the fetch function never
        // set selectedSize, so they get "1.0".
        val quantity = selectedSize?.let { size ->
            val mealQuantity = size/ serving.size
            mealQuantity.toString()
        } ?: "1.0"
        // Prefers the tropicalized name and falls back to the plain name only when the
        // tropicalized text is empty.
        val tempName = name?.tropicalizedName.toString()
            .let {
                if (it.isEmpty()) name?.name.toString()
                else it
            }

        val nameLanguage = tempName
        // The plain name goes into the PlannerFood name, and the tropicalized or fallback text
        // goes into tropicalizedName.
        val namePlannerFood = name?.name.toString()

        // The item is new and unplaced: uid 0, an empty mealUID, order 0 and the current time as
        // registrationDate. country is filled with the language argument. energyUnit is the
        // literal "kcal" rather than this object's energyUnit field. The nutrition label is built
        // from the per-gram values, and minSize, maxSize and sizeIntervals come from the chosen
        // serving setting.
        val plannerFood = PlannerFood(
            uid = 0,
            uniqueID = uniqueID,
            mealUID = "",
            name = namePlannerFood,
            registrationDate = Date(),
            isEaten = false,
            order = 0,
            category = category,
            country = language,
            firestoreId = firestoreDocId,
            isCreatedByUser = false,
            isFavorite = false,
            objectId = "",
            selectedNumberOfServingsRaw = quantity,
            servingUnit = servingSetting.servingUnit,
            totalServingName = "",
            totalServingSize = 0.0,
            servingsCustom = listOf(serving),
            servings = listOf(serving),
            nutritionLabel = NutritionLabel(caloriesPerGram, proteinPerGram,fatPerGram,fatSatPerGram,fatTransPerGram,carbsPerGram,sugarsPerGram,fiberPerGram, sodiumPerGram, null),
            barCodes = emptyList(),
            brand = "",
            cookingState =cookingState,
            isPurchased = false,
            isVerified = true,
            selectedCokkingState = cookingState,
            shoppingCategory = "",
            sizeConversionFactor = sizeConvertionFactor,
            recipeUID = null,
            "number",
            repetitiveRegularItemUID = null,
            imgURL = iconURL,
            recomendations = recomendations,
            plannerCategoryRaw = plannerCategory,
            macroType = macroType,
            includeInBreakfast = includeInBreakfast,
            includeInMidMorning = includeInMidMorning,
            includeInLunch = includeInLunch,
            includeInMidAftertoon = includeInMidAftertoon,
            includeInDinner = includeInDinner,
            minSize = servingSetting.minSize,
            maxSize = servingSetting.maxSize,
            sizeIntervals = servingSetting.sizeIntervals,
            neverWith = neverWith,
            onlyWith = onlyWith,
            energyUnit = "kcal",
            language = language,
            tropicalizedName = nameLanguage,
            nutritionalScore = null,
            nutrients = nutrients?.toNutrients(),
            foodCategory = FoodCategory.fromUid(foodCategoryUid),
            foodSubcategory = FoodSubcategory.fromUid(foodSubcategoryUid),
            null,
            processingLevel = processingLevel,
            null,
            null,
            version,
            null
        )
        // isRecomender is assigned after construction, so it is not a constructor argument.
        plannerFood.isRecomender = isRecomended

        return plannerFood
    }

    /**
     * Builds a list row in the user's databaseLanguage. The name and tropicalizedName become empty
     * strings when no name in that language exists, and imageURL is always null.
     */
    fun toPlannerFoodRecycler(user : User, selectedPlannerFoods:List<String>): com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem {
        // Used only as a presence test. The row is selected when this document's firestoreDocId
        // appears in selectedPlannerFoods.
        val isSelected = selectedPlannerFoods.firstOrNull {  it ==  firestoreDocId }
        val printCountry = user.databaseLanguage
        val name = name.filter { it.language == printCountry }.firstOrNull()
        val namePlannerFood = name?.name?: ""
        val orderName = name?.tropicalizedName?: ""

        val plannerFoodRecycler = PlannerFoodRecyclerItem(
            firebaseID =firestoreDocId,
            name = namePlannerFood,
            tropicalizedName = orderName,
            imageURL = null,
            iconURL = iconURL,
            macroType = macroType,
            plannerCategory = plannerCategory,
            isSelected = isSelected != null,
            orderSelected = orderSelected
        )
        return plannerFoodRecycler
    }

    /**
     * True only when firestoreDocId exactly equals one of the listed ID strings.
     */
    fun isSeasoning():Boolean{
        val ids = listOf("701", "702", "703", "704", "705", "706", "707", "708")
        return ids.contains(firestoreDocId)
    }

    companion object {
        /**
         * Every field falls back to a default when it is missing or has another type, so this
         * function builds an object even from an empty document. The context, country and language
         * are used only to build the formatter that decodes the names.
         */
        fun fetchLocalizedPlannerFoodWithDocumentSnapshot(document: DocumentSnapshot,country:String, language:String, context: Context): LocalizedPlannerFood {
            val recipeNameFormatter = RecipeNameFormatter(context, country, language)
            // The variable quantity holds caloriesPerGram and energyPerQuantityFO holds
            // carbsPerGram. A value that is not returned as a Double becomes 0.0 here.
            val quantity = document.get("caloriesPerGram") as? Double ?: 0.0
            val energyPerQuantityFO = document.get("carbsPerGram") as? Double ?: 0.0

            val cookingState = document.get("cookingState") as? String ?: ""

            val proteinPerQuantity = document.get("proteinPerGram") as? Double ?: 0.0
            val fatPerQuantity = document.get("fatPerGram") as? Double ?: 0.0
            val fatSatPerQuantity = document.get("fatSatPerGram") as? Double ?: 0.0
            val fatTransPerQuantity = document.get("fatTransPerGram") as? Double ?: 0.0

            val fiberPerQunatity = document.get("fiberPerGram") as? Double ?: 0.0
            val sodiumPerQuantity = document.get("sodiumPerGram") as? Double ?: 0.0
            val sugarsPerQuantity = document.get("sugarsPerGram") as? Double ?: 0.0

            // Parsing through toString accepts both whole and decimal numbers, so a stored 2
            // becomes 2.0. A missing field becomes the text "null", which does not parse, so the
            // factor falls back to 1.0.
            val baseQuantities =
                document.get("sizeConvertionFactor").toString().toDoubleOrNull() ?: 1.0

            val firestoreDocId = document.get("firestoreDocId") as? String ?: ""
            val iconURL = document.get("iconURL") as? String ?: ""
            val includeInBreakfast = document.get("includeInBreakfast") as? Boolean ?: false
            val includeInDinner = document.get("includeInDinner") as? Boolean ?: false
            val includeInLunch = document.get("includeInLunch") as? Boolean ?: false
            // The document key keeps the spelling includeInMidAftertoon, which matches the
            // constructor parameter.
            val includeInMidAfternoon = document.get("includeInMidAftertoon") as? Boolean ?: false
            val includeInMidMorning = document.get("includeInMidMorning") as? Boolean ?: false

            val isVisible = document.get("isVisible") as? Boolean ?: false
            val macroType = document.get("macroType") as? String ?: ""
            val plannerCategory = document.get("plannerCategory") as? String ?: ""
            val category = document.get("category") as? String ?: ""
            // The raw list is decoded by Name.fetchNameWithDocument together with the formatter. A
            // null result becomes an empty list in the constructor call below.
            val name =  document.get("name") as? List<*> ?: null
            val namesArrayDecoded = Name.fetchNameWithDocument(name, recipeNameFormatter)
            // Logs the decoded names under the tag "names" at debug level.
            android.util.Log.d("names",namesArrayDecoded.toString())

            // These casts check only that the value is a List. Its elements are not checked to be
            // Strings at this point.
            val neverWith = document.get("neverWith") as? List<String> ?: emptyList()
            val onlyWith = document.get("onlyWith") as? List<String> ?: emptyList()
            val recomendations = document.get("recommendations") as? List<*> ?: null
            // A missing or undecodable recommendations field ends up as an empty list, and the
            // same holds for servingSettings below. With no serving settings, toPlannerFood's !!
            // will throw for any metric.
            val recommendationsObjs = Recommendation.fetchRecomendation(recomendations) ?: emptyList<Recommendation>()

            val servingSettings = document.get("servingSettings") as? List<HashMap<String, Any>>
            val servingSettingsObj = ServingSetting.fetchServingSetting(servingSettings) ?: emptyList<ServingSetting>()

            // Stored as orderSelected and exposed as orderSelected in the recycler item; 0 when
            // absent or not an integer.
            val order = document.get("order").toString().toIntOrNull() ?: 0

            // Stays null when the field is missing or is not an integer, because
            // "null".toIntOrNull() returns null.
            val version = document.get("version").toString().toIntOrNull()


            // The whole document map, not a sub-field, is passed to
            // Nutrients.mapPlannerFoodFirebase. The resulting nutrients are null when that mapping
            // returns null.
            val nutrientsHash = document.getData()
            val nutrients = Nutrients.mapPlannerFoodFirebase(nutrientsHash as? HashMap<String, Any?>)?.toNutrientsModel()

            // Missing category UIDs become empty strings rather than null before they reach
            // FoodCategory.fromUid and FoodSubcategory.fromUid.
            val nameFoodSubcateg = document.get("foodSubcategoryUid")?.toString().orEmpty()
            val  nameFoodCategory = document.get("foodCategoryUid")?.toString().orEmpty()

            val processingLevel = ProcessingLevel.fromId(document.get("processingLevel") as? String)
            // selectedSize is left at its null default, and energyUnit is fixed to "kcal".
            return LocalizedPlannerFood(
                uniqueID = UUID.randomUUID().toString(),
                caloriesPerGram = quantity,
                carbsPerGram = energyPerQuantityFO,
                category = category,
                cookingState = cookingState,
                fatPerGram = fatPerQuantity,
                fatSatPerGram = fatSatPerQuantity,
                fatTransPerGram = fatTransPerQuantity,
                fiberPerGram = fiberPerQunatity,
                firestoreDocId = firestoreDocId,
                iconURL = iconURL,
                includeInBreakfast = includeInBreakfast,
                includeInDinner = includeInDinner,
                includeInLunch = includeInLunch,
                includeInMidAftertoon = includeInMidAfternoon,
                includeInMidMorning = includeInMidMorning,
                isVisible = isVisible,
                macroType = macroType,
                name = namesArrayDecoded?: emptyList<Name>(),
                neverWith = neverWith,
                onlyWith = onlyWith,
                plannerCategory = plannerCategory,
                proteinPerGram = proteinPerQuantity,
                recommendations = recommendationsObjs,
                servingSettings = servingSettingsObj,
                sizeConvertionFactor = baseQuantities,
                sodiumPerGram = sodiumPerQuantity,
                sugarsPerGram = sugarsPerQuantity,
                energyUnit = "kcal",
                orderSelected = order,
                nutrients = nutrients,
                foodSubcategoryUid = nameFoodSubcateg,
                foodCategoryUid = nameFoodCategory,
                processingLevel =processingLevel,
                version=version
            )
        }

        /**
         * Returns a new fixed list of ID strings on every call.
         */
        fun getVegetablesIds(): List<String> {
            return listOf(
                "501",
                "502",
                "503",
                "504",
                "505",
                "506",
                "507",
                "508",
                "509",
                "510",
                "511",
                "512",
                "513",
                "514",
                "515",
                "516",
                "517",
                "518",
                "519",
                "520",
                "522",
                "523"
            )
        }
    }
}
