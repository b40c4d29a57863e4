/*
 * Models a food item that a meal planner can place, resize and persist: a Food subclass with
 * planner settings such as meal-slot flags, size bounds, a macro type and pairing lists. Resizing
 * works on data-class copies: the fetch methods divide a macro target by the matching label value
 * to get a new minSize or maxSize, capped by calculateMaxLimit, and a chosen size becomes
 * selectedNumberOfServingsRaw by dividing by the inherited selectedServing size. The same item
 * converts to a Firestore map, a PlannerFoodModel, a PlannerFoodDto, a recycler row and an
 * immutable view. The companion builds serving lists from a Firestore document by deriving
 * fractions and multiples of the selected serving from words in its name, and also holds id lists,
 * an id migration table and size constants.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import android.util.Log
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import com.google.firebase.firestore.DocumentSnapshot
import app.notifications4.ViewExtensions
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.core2.PlannerFoodImmutable
import app.meal.FirestoreIdHolder
import app.permission.UserSession
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Random

/**
 * Planner food passed to Food with fixed values for the planner case: isObvaBexShare and
 * isGeneratedByAI false, userUID, portionsInRecipe and nutritionTableType null, subcollection
 * "default". Because this is a data class, copy() rebuilds the object from the primary constructor
 * only, so any state set in the class body does not carry over to copies.
 */
data class PlannerFood(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean,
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
    override val barCodes: List<String>,
    override val brand: String,
    override var cookingState: String?,
    override var isPurchased: Boolean,
    override var isVerified: Boolean?,
    override var selectedCokkingState: String,
    override val shoppingCategory: String,
    override var sizeConversionFactor: Double,
    override var recipeUID: Int? = null,
    override var selectedNumberOfServingType: String,
    override var repetitiveRegularItemUID: String?,
    val imgURL: String,
    val recomendations : List<String>,
    val plannerCategoryRaw: String,
    val macroType : String,
    var includeInBreakfast : Boolean,
    var includeInMidMorning : Boolean,
    var includeInLunch: Boolean,
    var includeInMidAftertoon : Boolean,
    var includeInDinner : Boolean,
    var minSize: Double,
    var maxSize: Double,
    var sizeIntervals: Double,
    val neverWith : List<String>,
    val onlyWith : List<String>,
    override var energyUnit: String,
    override var language: String,
    override var tropicalizedName:String?,
    override val nutritionalScore: Int?,
    override val nutrients: Nutrients?,

    override val foodCategory: FoodCategory?,
    override val foodSubcategory: FoodSubcategory?,
    override val ingredients: List<String>?,
    override val processingLevel: ProcessingLevel?,
    override val primaryAllergens: List<String>?,
    override val secondaryAllergens: List<String>?,
    override val version: Int?,
    override val ghostServing: GhostServing?
): Food(
    uid = uid,
    uniqueID= uniqueID,
    mealUID  = mealUID,
    name = name,
    registrationDate  = registrationDate ,
    isEaten  = isEaten,
    order  = order,
    category = category,
    country  = country ,
    firestoreId = firestoreId,
    isCreatedByUser = isCreatedByUser,
    isFavorite  = isFavorite  ,
    objectId = objectId,
    selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
    servingUnit  = servingUnit,
    totalServingName = totalServingName,
    totalServingSize  = totalServingSize ,
    servingsCustom  = servingsCustom ,
    servings = servings,
    nutritionLabel = nutritionLabel,
    selectedNumberOfServingType  = selectedNumberOfServingType ,
    language = language,
    isObvaBexShare = false,
    repetitiveRegularItemUID  = repetitiveRegularItemUID ,
    userUID = null,
    barCodes  = barCodes ,
    brand = brand,
    cookingState  = cookingState ,
    isPurchased = isPurchased,
    isVerified  = isVerified ,
    selectedCokkingState = selectedCokkingState,
    shoppingCategory  = shoppingCategory ,
    sizeConversionFactor  = sizeConversionFactor ,
    recipeUID = recipeUID,
    tropicalizedName = tropicalizedName,
    portionsInRecipe = null,
    energyUnit = energyUnit,
    isGeneratedByAI = false,
    nutritionTableType = null,
    subcollection = "default",
    nutritionalScore = nutritionalScore,
    nutrients = nutrients,
    foodCategory = foodCategory,
    foodSubcategory = foodSubcategory,
    ingredients = ingredients,
    processingLevel = processingLevel,
    primaryAllergens =primaryAllergens,
    secondaryAllergens = secondaryAllergens,
    version = version,
    ghostServing = ghostServing
), Serializable {

    // Declared in the body, not in the constructor, so copy() resets it to false, and equals,
    // hashCode and the conversion methods all leave it out.
    var isRecomender: Boolean = false

    // Debug dump of the size settings to standard output; it reads the inherited selectedServing,
    // so that serving must be resolvable when this is called.
    fun printSizes(){
        println("\n \n'${name}' \nservingUnit='${servingUnit}' \nservingSize=${selectedServing.size} \nmaxSize = ${maxSize} \nminSize = ${minSize} \nselectedNumberofservings = ${selectedNumberOfServingsRaw} \nservingSelectedName =${selectedServing.name} \n")
    }

    // Logs the calculated label; with the exact string "Keto" carbs are reported net of fiber,
    // e.g. carbs 30.0 and fiber 8.0 log 22.0, and a null fiber counts as 0.0.
    fun printCaloriesAndMacros(macrosdistribution: String){
        val carbs = if(macrosdistribution == "Keto") {
            this.fetchNutritionLabelCalculated().carbs - (fetchNutritionLabelCalculated().fiber  ?: 0.0)
        }
        else{
            this.fetchNutritionLabelCalculated().carbs
        }
        Log.d("prinClaoriesMacros", "\n \n'${name}' \ncategory='${category}'\nmealUID = ${mealUID} \ncalories = ${fetchNutritionLabelCalculated().calories}\nproteins = ${fetchNutritionLabelCalculated().proteins}\ncarbs = ${carbs}\nfats = ${fetchNutritionLabelCalculated().fats}\nservingUnit='${servingUnit}' \nmacrotype ='${macroType}' \nmaxSize = ${maxSize} \nminSize = ${minSize} \nservingSize=${selectedServing.size} \nselectedNumberofservings = ${selectedNumberOfServingsRaw}")
    }

    // Returns a copy whose minSize is raised just enough for the protein target, but never beyond
    // maxSize.
    fun fetchObjectBasedOnProtAdjustingMinTarget(target: Double, isImperialMetric: Boolean ): PlannerFood{
        // Ratio of the protein target to the label's protein value, e.g. target 20.0 over proteins
        // 10.0 gives 2.0; a zero protein value with a positive target gives Infinity.
        val nless = target / nutritionLabel.proteins
        // The ratio is multiplied by 0.035274 when the imperial flag is set. The larger of that
        // and the current minSize is kept, and if it exceeds maxSize the old minSize stays, so the
        // result never crosses maxSize. Example: minSize 50, maxSize 150, ratio 120 gives 120; a
        // ratio of 200 or Infinity keeps 50.
        val minSize =
            maxOf(this.minSize, nless * if(isImperialMetric) 0.035274 else 1.0)
                .let { newMinSize ->
                    if (newMinSize > this.maxSize) {
                        this.minSize
                    } else {
                        newMinSize
                    }
                }
        // Data-class copy: only minSize changes, lists and other references are shared with this
        // object, and isRecomender resets to false.
        return this.copy(minSize = minSize)
    }

    // Picks a uniformly random size between minSize and maxSize and expresses it as a number of
    // selected servings on a separate object; returns null when the bounds are inverted.
    fun fetchNewObjectWithRandomSize(): PlannerFood? {
        // Equal bounds are allowed and always yield exactly minSize.
        if(this.maxSize >= this.minSize){
            // Random().nextDouble() is in [0, 1), so the size lies in [minSize, maxSize). Example:
            // min 50, max 150, draw 0.5 gives 100.0.
            val newRandomSize = (this.maxSize - this.minSize) * Random().nextDouble() + this.minSize
            Log.d("randomSize",newRandomSize.toString())
            Log.d("this.selectedServing.size", this.selectedServing.size.toString())
            Log.d("minSize",this.minSize.toString())
            // Unlike the other fetch methods, this goes through ViewExtensions.deepCopy instead of
            // the data-class copy, and the cast assumes that call hands back a PlannerFood.
            val newObject = ViewExtensions.deepCopy(this) as PlannerFood
            // The stored count is size divided by the selected serving size, as a String, e.g.
            // 100.0 over a 25.0 serving gives "4.0".
            newObject.selectedNumberOfServingsRaw = (newRandomSize / this.selectedServing.size).toString()
            Log.d("this.selectedNumberOfServingsRaw", newObject.selectedNumberOfServingsRaw )
            return newObject
        }else{
            // Reached when maxSize < minSize; callers must handle null rather than expect a
            // clamped value.
            return null
        }

    }

    // Same rule as the protein version, driven by the label's carbs: a copy with minSize raised
    // toward the carb target, kept only if it does not exceed maxSize.
    fun fetchNewObjectBasedOnCarbAdjustingMinTarget(target: Double, isImperialMetric: Boolean ): PlannerFood{
        val nless = target / nutritionLabel.carbs
        val minSize =
            maxOf(this.minSize, nless * if(isImperialMetric) 0.035274 else 1.0)
                .let { newMinSize ->
                    if (newMinSize > this.maxSize) {
                        this.minSize
                    } else {
                        newMinSize
                    }
                }
        return this.copy(minSize = minSize)
    }

    // Returns a copy whose maxSize is the smaller of the protein-derived size and
    // calculateMaxLimit. Example: target 30.0, proteins 25.0, metric gives 1.2; with a limit of
    // 200.0 the copy's maxSize is 1.2.
    fun fetchNewObjectBasedOnProtAdjustingMaxSize(user: User, mealsArray: ArrayList<Meal>, target: Double): PlannerFood {
        // preferences!! throws if the user has no preferences loaded; the imperial factor 0.035274
        // applies only when isImperialMassVolume is true.
        val newMaxSize = (target / nutritionLabel.proteins)* if(user.preferences!!.metricPreferences.isImperialMassVolume) 0.035274 else 1.0
        // calculateMaxLimit returns either this.maxSize or 0.0, so the result can only shrink from
        // the current bound.
        val maxSize = calculateMaxLimit(user,mealsArray)
        return this.copy(maxSize = minOf(newMaxSize,maxSize))
    }

    // Calorie variant of the max-size adjustment, with the same min rule as its siblings.
    fun fetchNewObjectBasedOnCalAdjustingMaxSize(user: User, mealsArray: ArrayList<Meal>, target: Double): PlannerFood {
        val newMaxSize = (target / nutritionLabel.calories)* if(user.preferences!!.metricPreferences.isImperialMassVolume) 0.035274 else 1.0
        // This variant writes the new bound into this instance and returns the same object, so
        // every holder of the reference sees the change; the protein, carb and fat variants return
        // copies instead.
        this.maxSize = minOf(calculateMaxLimit(user,mealsArray),newMaxSize)
        return this
    }

    // Carb variant: a copy whose maxSize is the smaller of calculateMaxLimit and the carb-derived
    // size.
    fun fetchNewObjectBasedOnCarbsAdjustingMaxSize(user: User, mealsArray: ArrayList<Meal>, target: Double): PlannerFood {
        val newMaxSize = (target / nutritionLabel.carbs)* if(user.preferences!!.metricPreferences.isImperialMassVolume) 0.035274 else 1.0
        val maxSize = calculateMaxLimit(user,mealsArray)
        val objectWithNewQuantity = this.copy(maxSize = minOf(maxSize,newMaxSize))
        return objectWithNewQuantity
    }

    // Fat variant: a copy whose maxSize is the smaller of calculateMaxLimit and the fat-derived
    // size.
    fun fetchNewObjectBasedOnFatAdjustingMaxSize(user: User, mealsArray: ArrayList<Meal>, target: Double): PlannerFood {
        val newMaxSize = (target / nutritionLabel.fats)* if(user.preferences!!.metricPreferences.isImperialMassVolume) 0.035274 else 1.0
        val maxSize = calculateMaxLimit(user,mealsArray)
        return this.copy(maxSize = minOf(maxSize,newMaxSize))
    }

    // For items of macroType "Beverage", the remaining volume under 750.0 after what the given
    // meals already hold; any other item gets its own maxSize back.
    private fun calculateBeveragesMaxLimit(mealsArray: ArrayList<Meal>): Double {
        val maxLimitBeverages = 750.0
        if(this.macroType == "Beverage"){
            // Only PlannerFood elements with macroType "Beverage" count; other element types are
            // filtered out.
            val beveragesMealList = g_2.g0(mealsArray).filter { it is PlannerFood && it.macroType == "Beverage" }
            val beveragesMealListVolume = beveragesMealList.map{ it.selectedServingSizePerSelectedNumberOfServings}.sum()
            // Can go negative: already planned beverages of 500 and 300 give 750 − 800 = −50.
            return (maxLimitBeverages - beveragesMealListVolume)
        }else{
            return this.maxSize
        }
    }

    // For firestoreId "9" only: the MAX_SIZE_HAM cap in the user's unit minus the combined planned
    // amount of every element with that id; other items return their own maxSize.
    private fun calculateHamMaxLimit(mealsArray: ArrayList<Meal>, isImperialMassVolume: Boolean): Double {
        if(this.firestoreId == "9") {
            val mealList = g_2.g0(mealsArray).filter { it.firestoreId == "9" }
            val mealListVolume = mealList.map{ it.selectedServingSizePerSelectedNumberOfServings}.sum()
            val max = if(isImperialMassVolume) MAX_SIZE_HAM_OZ else MAX_SIZE_HAM_GRAMS
            // Example in grams: 90.0 cap with 60.0 already planned leaves 30.0; no lower bound is
            // applied, so it can be negative.
            return max - mealListVolume
        }else{
            return this.maxSize
        }
    }

    // Same rule for firestoreId "14" with the MAX_SIZE_PROTEIN_POWDER caps, e.g. 50.0 − 20.0
    // planned = 30.0 grams.
    private fun calculateProteinPowderMaxLimit(mealsArray: ArrayList<Meal>, isImperialMassVolume: Boolean): Double {
        if(this.firestoreId == "14") {
            val mealList = g_2.g0(mealsArray).filter { it.firestoreId == "14" }
            val mealListVolume = mealList.map{ it.selectedServingSizePerSelectedNumberOfServings}.sum()
            val max = if(isImperialMassVolume) MAX_SIZE_PROTEIN_POWDER_OZ else MAX_SIZE_PROTEIN_POWDER_GRAMS
            return max - mealListVolume
        }else{
            return this.maxSize
        }
    }

    // Same rule for firestoreId "4" with the MAX_SIZE_TUNA caps, e.g. 240.0 − 100.0 planned =
    // 140.0 grams.
    private fun calculateTunaMaxLimit(mealsArray: ArrayList<Meal>, isImperial: Boolean): Double{
        if(this.firestoreId == "4") {
            val mealList = g_2.g0(mealsArray).filter { it.firestoreId == "4" }
            val mealListVolume = mealList.map{ it.selectedServingSizePerSelectedNumberOfServings}.sum()
            val max = if(isImperial) MAX_SIZE_TUNA_OZ else MAX_SIZE_TUNA_GRAMS
            return max - mealListVolume
        }else{
            return this.maxSize
        }
    }

    // Combines the egg caps: firestoreId "5" takes the lower of its own whole-egg cap and the
    // shared total cap, and every other id gets the total cap, which for ids other than "5" and
    // "6" is simply maxSize.
    private fun calculateEggMaxLimit(user: User ,mealsArray: ArrayList<Meal>): Double {
        val maxTotal = calculateTotalEggsMaxLimit(user,mealsArray)
        return when {
            // The return inside this branch leaves the function directly with the same value the
            // when expression would yield.
            this.firestoreId == "5" -> {
                val maxWhole = calculateWholeEggsMaxLimit(mealsArray, user)
                Log.d("calculateWholeEggsMaxLimit", maxWhole.toString())
                Log.d("calculateMaxSize", maxTotal.toString())
                return minOf(maxWhole,maxTotal)
            }
            else -> maxTotal
        }
    }

    // Whole-egg cap for firestoreId "5": a weight-dependent ceiling minus the combined planned
    // amount of all "5" elements.
    private fun calculateWholeEggsMaxLimit(mealsArray: ArrayList<Meal>, user: User): Double {
        return if (this.firestoreId == "5") {
            val mealList =
                g_2.g0(mealsArray).filter { it.firestoreId == "5" }
            val mealListVolume =
                mealList.map { it.selectedServingSizePerSelectedNumberOfServings }.sum()

            val isImperialMassVolume =
                user.preferences!!.metricPreferences.isImperialMassVolume
            val max = if (isImperialMassVolume) MAX_SIZE_WHOLE_EGG_HEAVY_DAILY_OZ else MAX_SIZE_WHOLE_EGG_HEAVY_DAILY_GRAMS
            val min = if (isImperialMassVolume) MAX_SIZE_WHOLE_EGG_LIGHT_DAILY_OZ else MAX_SIZE_WHOLE_EGG_LIGHT_DAILY_GRAMS
            // A missing last weight counts as 0.0 and therefore falls into the under-60 branch.
            val weightInKg = user.getLastWeight().value ?: 0.0
            // Under 60 takes the HEAVY constants, otherwise the LIGHT ones. Both pairs currently
            // hold 220.0 g and 7.76027 oz, so the result is the same either way, e.g. 220.0 −
            // 110.0 = 110.0 grams.
            return if (weightInKg < 60) max - mealListVolume
            else min - mealListVolume
        } else {
            this.maxSize
        }
    }

    // Shared egg cap for ids "5" and "6", counted in units: the allowed unit count minus the
    // planned units of both ids together, converted to a size with the per-egg weight of this
    // item's id.
    private fun calculateTotalEggsMaxLimit(user: User, mealsArray: ArrayList<Meal>): Double {
        return if (this.firestoreId == "5" || this.firestoreId == "6"){
            val mealList = g_2.g0(mealsArray).filter { it.firestoreId == "5" || it.firestoreId == "6" }
            // Sums selectedUnits rather than sizes, so whole eggs and whites both count one per
            // unit toward the same total.
            val mealListVolume = mealList.map{ it.selectedUnits }.sum()
            println("SELECTED UNITS DE HUEVOS -> $mealListVolume")

            val isImperialMassVolume = user.preferences!!.metricPreferences.isImperialMassVolume
            val factor = if(isImperialMassVolume) SINGLE_EGG_WEIGHT_OZ else SINGLE_EGG_WEIGHT_GRAMS
            val factorEggWhite = if(isImperialMassVolume) SINGLE_EGG_WHITE_WEIGHT_OZ else SINGLE_EGG_WHITE_WEIGHT_GRAMS
            // A missing last weight counts as 0.0, which selects the 5-unit allowance.
            val weightInKg = user.getLastWeight().value ?: 0.0
            // Under 60 allows 5 units, otherwise 6; these literals match
            // TOTAL_EGG_LIGHT_DAILY_MAX_UNITS and TOTAL_EGG_HEAVY_DAILY_MAX_UNITS. Example: weight
            // 70, 2 units planned, id "5" gives (6 − 2) × 55.0 = 220.0 grams; id "6" gives 4 ×
            // 40.0 = 160.0.
            return if (weightInKg < 60) {
                if(this.firestoreId == "5") (5 - mealListVolume) * factor
                else (5 - mealListVolume) * factorEggWhite
            }
                else{
                if(this.firestoreId == "5") (6 - mealListVolume) * factor
                else (6 - mealListVolume) * factorEggWhite
                }
        }else{
            this.maxSize
        }

    }

    // For category "Menestras", returns 0.0 as soon as any element from the meals shares that
    // category, and maxSize otherwise; other categories always get maxSize.
    private fun calculateLegumsMaxLimit(mealsArray: ArrayList<Meal>): Double {
        val maxLimitLegumes = this.maxSize

        if(this.category == "Menestras") {
            val legumeList = g_2.g0(mealsArray).filter { it.category == "Menestras" }
            // Presence alone decides: one matching element of any size blocks the item.
            val isExcedeed = legumeList.isNotEmpty()
            return if(isExcedeed) 0.0 else maxLimitLegumes
        }else{
            return maxLimitLegumes
        }
    }

    // Only the legumes limit is returned; the other limits are evaluated without being applied
    private fun calculateMaxLimit(user: User, mealsArray: ArrayList<Meal>): Double {
        val isImperialMassVolume = user.preferences!!.metricPreferences.isImperialMassVolume
        calculateTunaMaxLimit(mealsArray,isImperialMassVolume)
        calculateProteinPowderMaxLimit(mealsArray,isImperialMassVolume)
        calculateHamMaxLimit(mealsArray,isImperialMassVolume)
        calculateEggMaxLimit(user,mealsArray)
        calculateBeveragesMaxLimit(mealsArray)
        return calculateLegumsMaxLimit(mealsArray)
    }

    // Icon resolved from firestoreId through FirestoreIdHolder, with the generic food article
    // drawable when no icon is found for it.
    fun fetchResourceIconPlannerFood(): Int {
        val iconDrawable = FirestoreIdHolder.fetchIconResourceId(this.firestoreId) ?: R.drawable.ic_all_food_article
        return iconDrawable
    }

    // Builds the Firestore map for saving this item as a daily entry of the given meal. Nutrition
    // is taken from the stored nutritionLabel, not from the calculated label, and the "servings"
    // key carries servingsCustom serialized by generateServingHashMap, while the plain servings
    // list is not written. Key names must match what the readers of this collection expect, e.g.
    // "factor" for sizeConversionFactor and "selectedCookingState" for selectedCokkingState.
    // "isPlannerFood" is always true, which marks planner items apart from other daily items.
    fun generateHashMapToSavePlannerFoodAsDailyItemInFirebaseCollection(meal: Meal): HashMap<String, Any?> {

        return hashMapOf(
            "idMeal" to meal.mealTypeModel.id, // id del meal
            "dailyItemType" to "0",
            "uniqueID" to uniqueID,
            "name" to name,
            "registrationDate" to registrationDate,
            "registrationDateMeal" to meal.registrationDateUTC,
            "isEaten" to isEaten,
            "order" to order,
            "calories" to nutritionLabel.calories,
            "proteins" to nutritionLabel.proteins,
            "carbs" to nutritionLabel.carbs,
            "fats" to nutritionLabel.fats,
            "fatTrans" to nutritionLabel.transFats,
            "fatSat" to nutritionLabel.satFats,
            "sodium" to nutritionLabel.sodium,
            "salt" to nutritionLabel.salt,
            "fiber" to nutritionLabel.fiber,
            "sugar" to nutritionLabel.sugars,
            "objectID" to objectId,
            "isCreatedByUser" to isCreatedByUser,
            "isFavorite" to isFavorite,
            "category" to category,
            "servings" to this.servingsCustom.map { it.generateServingHashMap() },
            "country" to country,
            "firestoreId" to firestoreId,
            "selectedNumberOfServingsRaw" to selectedNumberOfServingsRaw,
            "selectedNumberOfServingType" to selectedNumberOfServingType,
            "servingUnit" to servingUnit,
            "brand" to brand,
            "factor" to  sizeConversionFactor,
            "cookingState" to cookingState,
            "barcodes" to barCodes,
            "isVerified" to isVerified,
            "isPurchased" to isPurchased,
            "shoppingCategory" to shoppingCategory,
            "selectedCookingState" to selectedCokkingState,
            "isPlannerFood" to true,
            "imgURL" to this.imgURL,
            "recomendations" to recomendations,
            "plannerCategoryRaw" to this.plannerCategoryRaw,
            "macroType" to this.macroType,
            "includeInBreakfast" to this.includeInBreakfast,
            "includeInMidMorning" to this.includeInMidMorning,
            "includeInLunch" to this.includeInLunch,
            "includeInMidAftertoon" to this.includeInMidAftertoon,
            "includeInDinner" to this.includeInDinner,
            "minSize" to this.minSize,
            "maxSize" to this.maxSize,
            "sizeIntervals" to this.sizeIntervals,
            "neverWith" to this.neverWith,
            "onlyWith" to this.onlyWith,
        )

    }

    // Copy whose servings count encodes the given absolute size, e.g. 150.0 with a 50.0 serving
    // stores "3.0"; bounds are not checked.
    fun fetchObjectWithFixedSelecedSize(size: Double) : PlannerFood{
        return this.copy(selectedNumberOfServingsRaw = (size / selectedServing.size).toString())
    }

    // True when firestoreId is in vegetablesID; a null id is never in that list, so it gives
    // false.
    fun hasVegetablesFirestoreID(): Boolean = vegetablesID.contains(this.firestoreId)

    // Requires a non-null, integer firestoreId: a null id throws on !!, and a non-numeric one
    // throws NumberFormatException from toInt. It is true only for ids 1, 2, 3, 7, 8, 11, 12, 13
    // and 15.
    fun isPalmOfFistSevings(): Boolean {
        return firestoreId!!.toInt() == 1 ||
            firestoreId!!.toInt() == 2 ||
            firestoreId!!.toInt() == 3 ||
            firestoreId!!.toInt() == 7 ||
            firestoreId!!.toInt() == 8 ||
            firestoreId!!.toInt() == 11 ||
            firestoreId!!.toInt() == 12 ||
            firestoreId!!.toInt() == 13 ||
            firestoreId!!.toInt() == 15
    }

    // Equality is the base-class check plus the planner fields listed below; uniqueID, order,
    // selectedNumberOfServingType, repetitiveRegularItemUID and the nutrient, category, allergen,
    // version and ghost-serving fields are not compared here, nor is isRecomender.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a PlannerFood never equals a plain Food or another subclass, even
        // with the same data.
        if (javaClass != other?.javaClass) return false
        // Base-class equality must hold first; the checks below only narrow it.
        if (!super.equals(other)) return false

        other as PlannerFood

        if (uid != other.uid) return false
        if (mealUID != other.mealUID) return false
        if (name != other.name) return false
        if (registrationDate != other.registrationDate) return false
        if (isEaten != other.isEaten) return false
        if (category != other.category) return false
        if (country != other.country) return false
        if (firestoreId != other.firestoreId) return false
        if (isCreatedByUser != other.isCreatedByUser) return false
        if (isFavorite != other.isFavorite) return false
        if (objectId != other.objectId) return false
        if (selectedNumberOfServingsRaw != other.selectedNumberOfServingsRaw) return false
        if (servingUnit != other.servingUnit) return false
        if (totalServingName != other.totalServingName) return false
        if (totalServingSize != other.totalServingSize) return false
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
        if (sizeConversionFactor != other.sizeConversionFactor) return false
        if (recipeUID != other.recipeUID) return false
        if (imgURL != other.imgURL) return false
        if (recomendations != other.recomendations) return false
        if (plannerCategoryRaw != other.plannerCategoryRaw) return false
        if (macroType != other.macroType) return false
        if (includeInBreakfast != other.includeInBreakfast) return false
        if (includeInMidMorning != other.includeInMidMorning) return false
        if (includeInLunch != other.includeInLunch) return false
        if (includeInMidAftertoon != other.includeInMidAftertoon) return false
        if (includeInDinner != other.includeInDinner) return false
        if (minSize != other.minSize) return false
        if (maxSize != other.maxSize) return false
        if (sizeIntervals != other.sizeIntervals) return false
        if (neverWith != other.neverWith) return false
        if (onlyWith != other.onlyWith) return false

        return true
    }

    // Combines super.hashCode with a subset of the fields that equals compares (servings is
    // compared but not hashed), so equal objects still get equal hashes. Adding a field to equals
    // does not require hashing it, but hashing a field that equals ignores would break that rule.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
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
        result = 31 * result + imgURL.hashCode()
        result = 31 * result + recomendations.hashCode()
        result = 31 * result + plannerCategoryRaw.hashCode()
        result = 31 * result + macroType.hashCode()
        result = 31 * result + includeInBreakfast.hashCode()
        result = 31 * result + includeInMidMorning.hashCode()
        result = 31 * result + includeInLunch.hashCode()
        result = 31 * result + includeInMidAftertoon.hashCode()
        result = 31 * result + includeInDinner.hashCode()
        result = 31 * result + minSize.hashCode()
        result = 31 * result + maxSize.hashCode()
        result = 31 * result + sizeIntervals.hashCode()
        result = 31 * result + neverWith.hashCode()
        result = 31 * result + onlyWith.hashCode()
        return result
    }

    // Builds the persistence model positionally, so the argument order must follow
    // PlannerFoodModel's constructor exactly. The servings lists, label, nutrients and ghost
    // serving are converted with toModel calls. Energy unit and language are passed as the fixed
    // strings "kcal" and "ES" rather than from this object's fields, and a null tropicalizedName
    // becomes "".
    fun toPlannerFoodModel(): PlannerFoodModel{
        return PlannerFoodModel(
            uniqueID,
            mealUID,
            name,
            registrationDate,
            isEaten,
            category,
            order,
            country,
            firestoreId,
            isCreatedByUser,
            isFavorite,
            objectId,
            selectedNumberOfServingsRaw,
            selectedNumberOfServingType,
            servingUnit,
            totalServingName,
            totalServingSize,
            servingsCustom.map{it.toModel()},
            servings.map{it.toModel()},
            nutritionLabel.toModel(),
            barCodes,
            brand,
            cookingState,
            isPurchased,
            isVerified,
            selectedCokkingState,
            shoppingCategory,
            sizeConversionFactor,
            recipeUID,
            imgURL,
            recomendations,
            plannerCategoryRaw,
            macroType,
            includeInBreakfast,
            includeInMidMorning,
            includeInLunch,
            includeInMidAftertoon,
            includeInDinner,
            minSize,
            maxSize,
            sizeIntervals,
            neverWith,
            onlyWith,
            "kcal",
            "ES",
            tropicalizedName ?: "",
            repetitiveRegularItemUID,
            nutrients = nutrients?.toNutrientsModel(),
            foodCategory = foodCategory,
            foodSubcategory = foodSubcategory,
            ingredients = ingredients,
            processingLevel = processingLevel,
            primaryAllergens = primaryAllergens,
            secondaryAllergens = secondaryAllergens,
            version = version,
            ghostServing = ghostServing?.toModel()
        )
    }

    // Recycler row marked as added when firestoreId appears in selectedPlannerFoods. A null id
    // matches nothing and its toString() gives "null" as the row id. The name is passed for two of
    // the row's fields.
    fun toPlannerFoodRecycler(selectedPlannerFoods: List<String>): PlannerFoodRecyclerItem {
        val isAdded = selectedPlannerFoods.find { this.firestoreId == it }
        return PlannerFoodRecyclerItem(
            this.firestoreId.toString(),
            this.name,
            this.name,
            null,
            this.imgURL,
            this.macroType,
            this.plannerCategoryRaw,
            isAdded != null,
            this.order
        )
    }

    // Snapshot for display built from the current session: a missing user is treated as metric,
    // and the portion size comes from generateNumberForMainPortion with the session context. The
    // label passed is the calculated one, and the immutable item gets false in the slot after
    // order.
    fun toImmutablePlannerFood(): PlannerFoodImmutable {
        val size = generateNumberForMainPortion(
            UserSession.currentUser?.isImperialMassVolume() ?: (false),
            UserSession.currentContext
        )

        return PlannerFoodImmutable(
            this.uid,
            this.uniqueID,
            this.mealUID,
            this.name,
            this.registrationDate,
            this.isEaten,
            this.order,
            false,
            this.category,
            this.fetchNutritionLabelCalculated(),
            this.brand,
            this.cookingState,
            this.selectedCokkingState,
            size,
            this.isGeneric,
            this.fetchBrandToShow,
            this.fetchResourceIconPlannerFood()
        )
    }

    // True only for ids "701" to "708"; a null id is compared as "" and so gives false.
    fun isSeasoning() = listOf("701","702","703","704","705","706","707","708").contains(this.firestoreId ?: "")

    // DTO built with named arguments. Unlike toPlannerFoodModel it keeps the domain Serving, label
    // and nutrient objects unconverted and passes no energy unit or language. A null
    // tropicalizedName becomes "".
    fun toPlannerFoodDto(): PlannerFoodDto {
        return PlannerFoodDto(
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
            totalServingName = this.totalServingName,
            totalServingSize = this.totalServingSize,
            servingsCustom = this.servingsCustom,
            servings = this.servings,
            nutritionLabel = this.nutritionLabel,
            barCodes = this.barCodes,
            brand = this.brand,
            cookingState = this.cookingState,
            isPurchased = this.isPurchased,
            isVerified = this.isVerified,
            selectedCokkingState = this.selectedCokkingState,
            shoppingCategory = this.shoppingCategory,
            sizeConversionFactor = this.sizeConversionFactor,
            recipeUID = this.recipeUID,
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            imgURL = this.imgURL,
            recomendations = this.recomendations,
            plannerCategoryRaw = this.plannerCategoryRaw,
            macroType = this.macroType,
            includeInBreakfast = this.includeInBreakfast,
            includeInMidMorning = this.includeInMidMorning,
            includeInLunch = this.includeInLunch,
            includeInMidAftertoon = this.includeInMidAftertoon,
            includeInDinner = this.includeInDinner,
            minSize = this.minSize,
            maxSize = this.maxSize,
            sizeIntervals = this.sizeIntervals,
            neverWith = this.neverWith,
            onlyWith = this.onlyWith,
            tropicalizedName = this.tropicalizedName ?: "",
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            nutrients = this.nutrients,
            version = this.version,
            ghostServing = this.ghostServing
        )
    }

    companion object{
        /**
         * Return a list of servings for a given serving
         */
        fun generateListServings(servingModel: ServingModel): List<ServingModel>{
            // Single-element list: the model is turned into a Serving and back, so the result
            // holds one serving equal to the input as these conversions render it.
            val servings = mutableListOf<Serving>()
            servingModel.toServing().let { servings.add(it) }
            return servings.map{it.toModel()}
        }


        /**
         * Serving list for a food document: the selected serving first, then fractions and
         * multiples derived from its name, then gram or millilitre options from the document's
         * "tipoUnidad" field. Missing "name" or "tipoUnidad" values become "".
         */
        fun generateListServingsCustom(servingModel: ServingModel, documentSnapshot: DocumentSnapshot): List<ServingModel> {
            // The food name only matters for the dish rule, where "Ensalada de Verduras" gets
            // fixed sizes.
            val name : String = (documentSnapshot.get("name") ?: "").toString()
            val servings = mutableListOf<Serving>()
            val servingSelected: Serving = servingModel.toServing()
            servingSelected.let { servings.add(it) } // Add the serving of PlannerFood itself
            servings.addAll(validateServingNameToAddOthersServing(servingSelected,name))
            // Double quotes are stripped, so a stored value of "\"g\"" still matches "g".
            val unitType = (documentSnapshot.get("tipoUnidad") ?: "").toString().replace("\"","", false)
                // A zero-sized selected serving gets no gram or millilitre options. Otherwise "100
                // gramos" at 100.0 and "gramos" at 1.0 are added, and any entry named exactly "100
                // g" is dropped, including the selected serving itself if it has that name; the ml
                // branch does the same for "100 ml".
                if(unitType == "g" && servingSelected.size != 0.0){
                    servings.add(Serving("100 gramos",100.0))
                    servings.add(Serving("gramos",1.0))
                    servings.removeIf { it.name == "100 g" }
                }else if(unitType == "ml" && servingSelected.size != 0.0){
                    servings.add(Serving("100 mililitros",100.0))
                    servings.add(Serving("mililitros",1.0))
                    servings.removeIf { it.name == "100 ml" }
                }

            return servings.map{it.toModel()}
        }


        /**
         * Derives extra servings from words in the selected serving's name, then adds a per-one
         * serving when the name starts with a number. Results are appended in rule order and
         * duplicates are not removed.
         */
        private fun validateServingNameToAddOthersServing(servingNameSelected: Serving, nameFood: String): List<Serving> {
            val servings = mutableListOf<Serving>()
            val servingNumber = servingNameSelected.size
            // Sizes whose integer part is 0, e.g. 0.5, also return an empty list here, not only
            // 0.0.
            if(servingNumber.toInt() == 0){
                return servings
            }else{
                // Checks are case-sensitive substring matches, and several independent ifs can
                // fire for one name, each adding its own list.
                if((servingNameSelected.name.contains("taza",false))){
                    servings.addAll(validateServingNameCup(servingNameSelected))
                }
                if((servingNameSelected.name.contains("plato",false))){
                    servings.addAll(validateServingNameDish(servingNameSelected,nameFood))
                }
                if((servingNameSelected.name.contains("unidad",false))){
                    servings.addAll(validateServingNameUnit(servingNameSelected))
                }
                if((servingNameSelected.name.contains("puño",false))){
                    servings.addAll(validateServingNameFist(servingNameSelected))
                }
                if((servingNameSelected.name.contains("palma",false))){
                    servings.addAll(validateServingNamePalm(servingNameSelected))
                }
                // Only the first matching spoon word is used; any name containing "cucharada"
                // already contains "cuchara", so both go through the same spoon table.
                if((servingNameSelected.name.contains("cda",false))){
                    servings.addAll(validateServingNameSpoon(servingNameSelected))
                } else if((servingNameSelected.name.contains("cuchara",false))) {
                    servings.addAll(validateServingNameSpoon(servingNameSelected))
                } else if((servingNameSelected.name.contains("cucharada",false))){
                    servings.addAll(validateServingNameSpoon(servingNameSelected))
                }
                if((servingNameSelected.name.contains("cdta",false))){
                    servings.addAll(validateServingNameTeaSpoon(servingNameSelected))
                } else if((servingNameSelected.name.contains("cucharadita",false))) {
                    servings.addAll(validateServingNameTeaSpoon(servingNameSelected))
                } else if((servingNameSelected.name.contains("cucharita",false))){
                    servings.addAll(validateServingNameTeaSpoon(servingNameSelected))
                }
                if((servingNameSelected.name.contains("porción",false))){
                    servings.addAll(validateServingNamePortion(servingNameSelected))
                }
                // First space-separated token, e.g. "2" for "2 unidades"; with no space it is the
                // whole name.
                val nameWithoutNumber = servingNameSelected.name.split(Regex(" "),2)[0]
                // Removes every occurrence of that token, ignoring case, so the remainder keeps
                // its leading space: "2 unidades" leaves " unidades".
                val servingNameWithoutNumber = servingNameSelected.name.replace(nameWithoutNumber, "", true)
                // Last word of the name, used only to skip names ending in the bare units "g" or
                // "ml".
                val servingNameType = servingNameSelected.name.substring(servingNameSelected.name.lastIndexOf(" ") + 1 )
                // Fractions such as "1/2 taza" do not parse as a Double, so fraction names skip
                // this step.
                if(nameWithoutNumber.toDoubleOrNull() != null){
                    val number = nameWithoutNumber.toDouble()
                    if(servingNameType != "g" && servingNameType != "ml"){
                        // Adds a one-unit serving when the leading number is not 1. Example: "2
                        // unidades" at 120.0 adds a serving named "1  unidades" (two spaces, from
                        // the kept leading space) sized 60.0.
                        if(number != 1.0)servings.add(Serving("${1} $servingNameWithoutNumber",servingNameSelected.size/number))
                    }
                }
            }
            return servings
        }


        /**
         * Fixed table over three exact names: halves and quarters go down by division and up by
         * multiplication, e.g. "1/2 taza" at 120.0 adds "1/4 taza" at 60.0 and "1 taza" at 240.0.
         * Any other name containing "taza" adds nothing.
         */
        private fun validateServingNameCup(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1/2 taza"->{
                    servings.add(Serving("1/4 taza",servingNameSelected.size/2))
                    servings.add(Serving("1 taza",servingNameSelected.size*2))
                }
                "1 taza"->{
                    servings.add(Serving("1/2 taza",servingNameSelected.size/2))
                    servings.add(Serving("1/4 taza",servingNameSelected.size/4))
                }
                "1/4 taza"->{
                    servings.add(Serving("1/2 taza",servingNameSelected.size*2))
                    servings.add(Serving("1 taza",servingNameSelected.size*4))
                }
            }
            return servings
        }

        /**
         * "1/2 puño" adds a quarter and a whole; "1 puño" adds only a half. Other names add
         * nothing.
         */
        private fun validateServingNameFist(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1/2 puño"->{
                    servings.add(Serving("1/4 puño",servingNameSelected.size/2))
                    servings.add(Serving("1 puño",servingNameSelected.size*2))
                }
                "1 puño"->{
                    servings.add(Serving("1/2 puño",servingNameSelected.size/2))
                }
            }
            return servings
        }

        /**
         * Same table as the fist rule, for "palma".
         */
        private fun validateServingNamePalm(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1/2 palma"->{
                    servings.add(Serving("1/4 palma",servingNameSelected.size/2))
                    servings.add(Serving("1 palma",servingNameSelected.size*2))
                }
                "1 palma"->{
                    servings.add(Serving("1/2 palma",servingNameSelected.size/2))
                }
            }
            return servings
        }

        /**
         * Only "1 porción" expands, into half, third and quarter servings, e.g. 90.0 gives 45.0,
         * 30.0 and 22.5.
         */
        private fun validateServingNamePortion(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1 porción"->{
                    servings.add(Serving("1/2 porción",servingNameSelected.size/2))
                    servings.add(Serving("1/3 porción",servingNameSelected.size/3))
                    servings.add(Serving("1/4 porción",servingNameSelected.size/4))
                }
            }
            return servings
        }

        /**
         * Each spoon name adds its half and a one-teaspoon serving at a third of the size, e.g. "1
         * cda" at 15.0 adds "1/2 cda" at 7.5 and "1 cdta" at 5.0. The teaspoon word matches the
         * spoon word's family.
         */
        private fun validateServingNameSpoon(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1 cucharada"->{
                    servings.add(Serving("1/2 cucharada",servingNameSelected.size/2))
                    servings.add(Serving("1 cucharadita",servingNameSelected.size/3))
                }
                "1 cuchara"->{
                    servings.add(Serving("1/2 cuchara",servingNameSelected.size/2))
                    servings.add(Serving("1 cucharita",servingNameSelected.size/3))
                }
                "1 cda"->{
                    servings.add(Serving("1/2 cda",servingNameSelected.size/2))
                    servings.add(Serving("1 cdta",servingNameSelected.size/3))
                }
            }
            return servings
        }

        /**
         * Inverse of the spoon rule: a half teaspoon, plus the matching spoon at three times the
         * size, e.g. "1 cdta" at 5.0 adds 2.5 and "1 cda" at 15.0.
         */
        private fun validateServingNameTeaSpoon(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1 cucharadita"->{
                    servings.add(Serving("1/2 cucharadita",servingNameSelected.size/2))
                    servings.add(Serving("1 cucharada",servingNameSelected.size*3))
                }
                "1 cucharita"->{
                    servings.add(Serving("1/2 cucharita",servingNameSelected.size/2))
                    servings.add(Serving("1 cuchara",servingNameSelected.size*3))
                }
                "1 cdta"->{
                    servings.add(Serving("1/2 cdta",servingNameSelected.size/2))
                    servings.add(Serving("1 cda",servingNameSelected.size*3))
                }
            }
            return servings
        }

        /**
         * Dish fractions scale from the selected size, e.g. "1/3 plato" at 100.0 gives "1/2 plato"
         * at 150.0 and "1 plato" at 300.0.
         */
        private fun validateServingNameDish(servingNameSelected: Serving, nameFood: String): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1/2 plato"->{
                    servings.add(Serving("1/4 plato",servingNameSelected.size/2))
                    servings.add(Serving("1 plato",servingNameSelected.size*2))
                }
                "1/3 plato"->{
                    // This exact food name ignores the selected size and uses fixed 200.0 and
                    // 400.0, the same values as the last two metric entries of fetchSaladSize.
                    if(nameFood == "Ensalada de Verduras"){
                        servings.add(Serving("1/2 plato", 200.0 ))
                        servings.add(Serving("1 plato", 400.0))
                    }else{
                        servings.add(Serving("1/2 plato",(servingNameSelected.size*3)/2))
                        servings.add(Serving("1 plato",servingNameSelected.size*3))
                    }
                }
            }
            return servings
        }

        /**
         * "1 unidad" adds a half; "1/2 unidad" adds a whole; "1/4 unidad" adds a half and a whole
         * at ×2 and ×4.
         */
        private fun validateServingNameUnit(servingNameSelected: Serving): List<Serving> {
            val servings = mutableListOf<Serving>()
            when(servingNameSelected.name){
                "1 unidad"->{
                    servings.add(Serving("1/2 unidad",servingNameSelected.size/2))
                }
                "1/2 unidad"->{
                    servings.add(Serving("1 unidad",servingNameSelected.size*2))
                }
                "1/4 unidad"->{
                    servings.add(Serving("1/2 unidad",servingNameSelected.size*2))
                    servings.add(Serving("1 unidad",servingNameSelected.size*4))
                }
            }
            return servings
        }

        /**
         * Three salad sizes; only the exact string "imperial" selects the first list, and any
         * other value, including a differently cased one, gets the metric 133.3, 200.0, 400.0.
         */
        fun fetchSaladSize(massVolumeMetric: String): ArrayList<Double> {
            val listOfSalad = if(massVolumeMetric == "imperial") listOf(4.7020191,7.05479,14.1096) else listOf(133.3 ,200.0,400.0)
            return ArrayList(listOfSalad)
        }

        /**
         * Built fresh on every access, so callers that check ids in a loop allocate a new list
         * each time. It holds 501 to 520, 522, 523 and 109.
         */
        val vegetablesID: List<String>
            get() = listOf("501","502","503","504","505","506","507","508","509","510","511","512","513","514","515","516","517","518","519","520","522","523","109")

        /**
         * Companion form of hasVegetablesFirestoreID for a bare id string; the comparison is
         * exact.
         */
        fun isVegetablesFirestoreID(firestoreID : String): Boolean {
            return vegetablesID.contains(firestoreID)
        }

         /**
          * Translates stored ids from the older numbering to the current one, in input order and
          * keeping duplicates. Any id not in the table becomes "601". Afterwards, "304" is
          * appended once when "303" is present. Example: ["0", "152", "999"] gives ["1", "303",
          * "601", "304"].
          */
         fun mapOldPlannerFoodsIDswithNewPlannerFoodsIds(oldPlannerFoods: List<String>): ArrayList<String> {
            val newPlannerFoodsIds = oldPlannerFoods.map { oldId ->
                when (oldId) {
                    "0" -> "1"
                    "1" -> "2"
                    "2" -> "3"
                    "3" -> "4"
                    "4" -> "5"
                    "5" -> "7"
                    "6" -> "8"
                    "7" -> "9"
                    "8" -> "10"
                    "9" -> "6"
                    "10" -> "11"
                    "11" -> "12"
                    "12" -> "13"
                    "50" -> "101"
                    "51" -> "102"
                    "52" -> "103"
                    "53" -> "104"
                    "54" -> "105"
                    "55" -> "106"
                    "56" -> "107"
                    "57" -> "108"
                    "58" -> "110"
                    "59" -> "111"
                    "60" -> "112"
                    "61" -> "113"
                    "62" -> "114"
                    "63" -> "115"
                    "64" -> "117"
                    "100" -> "201"
                    "101" -> "202"
                    "102" -> "203"
                    "103" -> "204"
                    "104" -> "205"
                    "105" -> "206"
                    "106" -> "207"
                    "107" -> "208"
                    "108" -> "209"
                    "150" -> "301"
                    "151" -> "302"
                    "152" -> "303"
                    "153" -> "305"
                    "154" -> "306"
                    "155" -> "307"
                    "200" -> "401"
                    "201" -> "402"
                    "202" -> "403"
                    "203" -> "404"
                    "204" -> "405"
                    "205" -> "406"
                    "206" -> "407"
                    "207" -> "408"
                    "208" -> "409"
                    "209" -> "410"
                    "210" -> "411"
                    "211" -> "412"
                    "212" -> "413"
                    "213" -> "414"
                    "214" -> "415"
                    else -> "601"
                }
            }
            // Copied into a mutable ArrayList so the appended ids can be added.
            val resultPlannerFoods = ArrayList(newPlannerFoodsIds)
            if (resultPlannerFoods.contains("303")) {
                resultPlannerFoods.add("304")
            }
            // Appends the vegetablesID values except 109 when "250" is present.
            if (resultPlannerFoods.contains("250")) {
                resultPlannerFoods.addAll(listOf("501","502","503","504","505","506","507","508","509","510","511","512","513","514","515","516","517","518","519","520","522","523"))
            }
            return resultPlannerFoods
        }

        /**
         * Stored lowercased, so a lookup must lowercase the food name before calling contains.
         */
        val genericEggNames = listOf(
            "Huevo",
            "Huevo - Entero",
            "Huevo - Clara",
            "Huevo - Yema",
            "Huevo Frito",
            "Egg",
            "Egg Yolk",
            "Egg White",
            "Egg - Whole",
            "Whole Egg",
            "Egg - Yolk",
            "Egg - White",
            "Whole - Egg",
            "Fried Egg",
            ).map { it.lowercase() }


        /**
         * Each _OZ constant is the counterpart selected when isImperialMassVolume is true.
         */
        const val MAX_SIZE_HAM_GRAMS: Double = 90.0
        const val MAX_SIZE_HAM_OZ: Double = 3.1746

        const val MAX_SIZE_TUNA_GRAMS: Double = 240.0
        const val MAX_SIZE_TUNA_OZ: Double = 8.4658

        const val MAX_SIZE_PROTEIN_POWDER_GRAMS: Double = 50.0
        const val MAX_SIZE_PROTEIN_POWDER_OZ : Double = 1.7636

        /**
         * Per-egg weights that turn the unit allowance in calculateTotalEggsMaxLimit into a size.
         */
        const val SINGLE_EGG_WEIGHT_GRAMS: Double = 55.0 //for eggs
        const val SINGLE_EGG_WEIGHT_OZ: Double = 1.9401

        const val SINGLE_EGG_WHITE_WEIGHT_GRAMS: Double = 40.0
        const val SINGLE_EGG_WHITE_WEIGHT_OZ: Double = 1.411

        /**
         * The LIGHT pair is used at a last weight of 60 or more.
         */
        const val MAX_SIZE_WHOLE_EGG_LIGHT_DAILY_GRAMS: Double = 220.0 //for eggs
        const val MAX_SIZE_WHOLE_EGG_LIGHT_DAILY_OZ: Double = 7.76027 //for eggs

        /**
         * The HEAVY pair is used below a last weight of 60; its values currently equal the LIGHT
         * pair.
         */
        const val MAX_SIZE_WHOLE_EGG_HEAVY_DAILY_GRAMS: Double = 220.0 //for eggs
        const val MAX_SIZE_WHOLE_EGG_HEAVY_DAILY_OZ: Double = 7.76027 //for eggs

        /**
         * These values match the literal 5 and 6 allowances written in calculateTotalEggsMaxLimit.
         */
        const val TOTAL_EGG_LIGHT_DAILY_MAX_UNITS: Int = 5
        const val TOTAL_EGG_HEAVY_DAILY_MAX_UNITS: Int = 6

        /**
         * Same value as the local 750.0 limit in calculateBeveragesMaxLimit.
         */
        const val MAX_SIZE_BEVERAGES: Double = 750.0 //ml
    }

}
