/*
 * Models one meal: four mutable lists hold its foods, recipes, quick items and planner foods, and
 * each nutrition total is recomputed from them on every read. Validators compare totals, remaining
 * amounts or a candidate recipe with the targets as relative changes and throw Failure subclasses
 * outside a band; the companion checks a whole day the same way. Daily-limit filters read the
 * day's planner foods through mCurrentDailyRecord, and the lunch check reads mUser, so both must
 * be set first. Other members convert the meal to immutable, persistence, request and export
 * forms, and the companion builds typed meals from daily targets.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import android.content.Context
import android.util.Log
import app.util.UnitConverter
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.fetchPreparationTime
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.ComplementaryMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.plus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealExportExcel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealItemExportExcel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealRequestMusashiParams
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealSolverRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealToMigrate
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import meal.MealImmutable
import app.permission.ExchangeFoodHelper
import app.permission.UserSession
import app.notifications4.RecipeNameFormatter
import app.notifications4.deepCopySerializable
import app.notifications4.toArrayList
import app.notifications4.toLocalDate

/**
 * Constructor values are the meal's targets, limits, type and card layout, while the four item
 * lists are the only source of its totals. Because totals are getters over those lists, adding or
 * removing an item changes every total, remaining amount and validation result at once, with no
 * cached value to refresh. Type-specific behaviour elsewhere in the class keys off `this is
 * MainMeal` or mealTypeModel.id rather than overridden methods.
 */
open class Meal(
    open val uid: Int,
    open var dailyRecordID: String,
    open var targetCalories: Double,
    open var targetProteins: Double,
    open var targetCarbs: Double,
    open var targetFats: Double,
    open var registrationDateUTC: Date,
    open val caloriesAccuracy: Double,
    open val mealLimitsModel: MealLimits,
    open val mealTypeModel: MealType,
    open var foods: ArrayList<Food>,
    open var recipes: ArrayList<Recipe>,
    open val quickItems: ArrayList<QuickItem>,
    open var plannerFoods: ArrayList<PlannerFood>,
    open var repetitiveMeals: RepetitiveMeals?,
    open var draftItems: List<String>?,
    open var plannerSuggestionTypeGenerated:String? =null,
    open var pictureURL: String?,
    open var cardRotation: Float,
    open var cardScale: Float,
    open var cardOffsetX: Float,
    open var cardOffsetY: Float,
    open var pictureUri: String?,
    open var didDismissCopyView: Boolean,
    open var order: Int?

) : Serializable, MealFunctions {

    //Current DailyRecord an user objects to perform operation with the meal items
    //whitin the meal
    var mCurrentDailyRecord: DailyRecord? = null
    /**
     * Neither this field nor mCurrentDailyRecord is a constructor value, so objects built by copy,
     * fetchClone or the companion factories start with both null. lastMealIsLunch dereferences
     * mUser with !!, and fetchAllFoodsOfAllMeals does the same with mCurrentDailyRecord, so both
     * must be assigned before includeSalad or filterByDailyLimits runs.
     */
    var mUser:User?=null

    //Planner Foods selected by user to create meal
    var mPlannerFoodsSelectedByUser:ArrayList<PlannerFood> = arrayListOf()
    var mealItems: ArrayList<MealItem> = arrayListOf()



    @Throws(Failure.MealCombinationNotPossible::class)
    override suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper) { }

    /**
     * Routes each item to the list for its runtime kind. PlannerFood is tested before Food because
     * planner foods are also Foods (this class adds them into lists of Food), so reversing the
     * branches would file them under foods. Items of any other MealItem kind fall through the when
     * and are dropped without error, and no duplicate check is made.
     */
    fun addMealItems(mealItems: List<MealItem>){
        mealItems.forEach { mealItem ->
            when(mealItem){
                is PlannerFood -> plannerFoods.add(mealItem)
                is Food -> foods.add(mealItem)
                is Recipe -> recipes.add(mealItem)
                is QuickItem -> quickItems.add(mealItem)
            }
        }



    }

    //region Validation
    private fun calculateUpperAndLowerCaloriesForComplementaryMeaal():Pair<Double,Double>{
        // Returns (lower, upper) bounds on the relative calorie change. Main meals get a fixed
        // ±0.25; other meals get ±(0.25 + 30/targetCalories). Example with target 200: upper is
        // (30 + 250)/200 − 1 = 0.4 and lower is (150 − 30)/200 − 1 = −0.4, so 120 to 280 kcal
        // passes; with target 100 the band widens to ±0.55, so small meals get more room.
        val newPercentageToUpperCalories_validateCalories = if (this is MainMeal){
            0.25
        }else{
            val newtotalUpperCalories_validateCalories = 30 + (targetCalories * 1.25)
            Log.d("newtotalUpperCalories", newtotalUpperCalories_validateCalories.toString())
            val rel = (newtotalUpperCalories_validateCalories)/targetCalories
            Log.d("newPercentageToUpperCalories_validateCalories", rel.toString())
            rel - 1
        }
        val newPercentageToLowerCalories_validateCalories = if (this is MainMeal) {
            -0.25
        }else{
            val newTotalLowerCalories_validateCalories = (targetCalories * 0.75) - 30
            Log.d("newTotalLowerCalories", newTotalLowerCalories_validateCalories.toString())
            val rel = newTotalLowerCalories_validateCalories/targetCalories
            Log.d("newPercentageToLowerCalories_validateCalories", rel.toString())
            rel - 1
        }
        return Pair(newPercentageToLowerCalories_validateCalories,newPercentageToUpperCalories_validateCalories)
    }

    /**
     * Sums the day's beverage planner-food amounts and, once that sum reaches 750, removes every
     * beverage from the candidates. Example in metric: 500 + 300 = 800 is not below 750, so all
     * candidates with macroType "Beverage" are dropped; with no beverage logged yet the candidates
     * come back unchanged.
     */
    private fun filterBeveragesByDailyLimit( availableFoods : List<PlannerFood>,isMassVolumneUnit: Boolean):List<PlannerFood>{
        val currentBeverageFoods = fetchAllFoodsOfAllMeals.filter{ it.macroType == "Beverage" }

        var dailyBeverageFoodGrams = 0.0
        if (currentBeverageFoods.isNotEmpty()){
            currentBeverageFoods.forEach {
                dailyBeverageFoodGrams  += it.selectedServingSizePerSelectedNumberOfServings
            }
            // Imperial amounts go through UnitConverter.flOzToMl first so that the single 750
            // threshold below is applied in the same unit for both preferences.
            if (isMassVolumneUnit){
                dailyBeverageFoodGrams = UnitConverter.flOzToMl(dailyBeverageFoodGrams)
            }
            val maxBeverageSize = 750.0
            val validBeverageSize = dailyBeverageFoodGrams < maxBeverageSize
            if (!validBeverageSize){
                return availableFoods.filter { it.macroType != "Beverage"  }
            }
        }
        return availableFoods

    }
    /**
     * Returns exactly the result of filterWholeEggs, so within this method the gram rule is what
     * removes egg candidates.
     */
    private fun filterEggsByDailyLimits(availableFoods : List<PlannerFood>,user: User):List<PlannerFood>{
        val currentEggs = fetchAllFoodsOfAllMeals
        val totalEggs = filterTotalEggs(availableFoods, user).toList()
        return filterWholeEggs(availableFoods, user)
    }
    /**
     * Sums the day's amounts for firestoreId "9" and removes that id from the candidates once the
     * sum reaches the threshold: strictly below 3.1746 passes under the imperial flag, strictly
     * below 90.0 otherwise. Example in metric: 60 + 40 = 100 fails, so every candidate with id "9"
     * is removed; with none logged the list is returned as is.
     */
    private fun filterHamByDailyLimit( availableFoods : List<PlannerFood>,isMassVolumneUnit: Boolean):List<PlannerFood>{
        val currentHamFoods = fetchAllFoodsOfAllMeals.filter{ it.firestoreId == "9" }
        if (currentHamFoods.isNotEmpty()){
            var currentHamLimitCurrent = currentHamFoods.sumOf { it.selectedServingSizePerSelectedNumberOfServings }
            val validHamLimit = if (isMassVolumneUnit){
                currentHamLimitCurrent < 3.1746
            }else{
                currentHamLimitCurrent < 90.0
            }
            if (!validHamLimit){
                return  availableFoods.filter { it.firestoreId != "9"  }
            }
            return availableFoods

        }
        return availableFoods

    }
    /**
     * Any planner food with category "Menestras" anywhere in the day removes every candidate of
     * that category; amounts are not summed, so a single logged item is enough.
     */
    private fun filterLegumsByDailyLimits(plannerfoods: List<PlannerFood>,isMassVolumneUnit: Boolean):List<PlannerFood>{
        val currentLegumsFoods= fetchAllFoodsOfAllMeals.filter { it.category == "Menestras" }

        if (currentLegumsFoods.isEmpty()){
            return plannerfoods
        }
        return plannerfoods.filter { it.category != "Menestras" }

    }
    /**
     * Same shape as the rule for id "9", applied to firestoreId "14": the day's summed amount must
     * stay strictly below 1.7636 under the imperial flag or below 50.0 otherwise, or every "14"
     * candidate is removed. Example: 30 + 25 = 55 in metric removes them.
     */
    private fun filterProteinPowderByDailyLimit( availableFoods : List<PlannerFood>,isMassVolumneUnit: Boolean):List<PlannerFood>{
        val currentProteinPowerFoods = fetchAllFoodsOfAllMeals.filter { it.firestoreId == "14" }
        if (currentProteinPowerFoods.isNotEmpty()){
            val currentProteinPowerLimitCurrent = currentProteinPowerFoods.sumOf { it.selectedServingSizePerSelectedNumberOfServings }
            val validProteinPowderLimit = if (isMassVolumneUnit){
                currentProteinPowerLimitCurrent < 1.7636
            }else{
                currentProteinPowerLimitCurrent < 50.0
            }
            if (!validProteinPowderLimit){
                return  availableFoods.filter { it.firestoreId != "14" }
            }
            return availableFoods
        }
        return availableFoods

    }
    /**
     * Counts selectedUnits of the day's firestoreId "5" items, then allows at most 5 units for
     * users whose last weight is below 60 and at most 6 otherwise; both limits are inclusive, so
     * exactly 5 units still passes for the lighter group.
     */
    private fun filterTotalEggs(availableFoods : List<PlannerFood>,user: User):List<PlannerFood> {
        val currentEggs = fetchAllFoodsOfAllMeals.filter { it.firestoreId == "5" }
        var totalNumEggs = 0.0
        if (currentEggs.isNotEmpty()) {
            currentEggs.forEach {
                totalNumEggs += it.selectedUnits
            }
            // A missing last weight is treated as 0.0, which places the user in the lower-weight
            // group with the tighter limit.
            val validEggLimit = (user.getLastWeight().value ?: 0.0) < 60
            val isValidEggsCant = if (validEggLimit) {
                totalNumEggs <= 5.0
            } else {
                totalNumEggs <= 6.0
            }
            if (!isValidEggsCant) {
                return availableFoods.filter { it.firestoreId != "5" }
            }
        }
        return availableFoods
    }
    /**
     * Applies the summed-amount rule to firestoreId "4": strictly below 8.4658 under the imperial
     * flag or 240.0 otherwise keeps the candidates. Example in metric: 120 + 130 = 250 fails, so
     * every "4" candidate is removed.
     */
    private fun filterTunaByDailyLimit( availableFoods : List<PlannerFood>,isMassVolumneUnit: Boolean):List<PlannerFood>{
        val currentTunaFoods = fetchAllFoodsOfAllMeals.filter { it.firestoreId == "4" }
        if (currentTunaFoods.isNotEmpty()){
            var currentTunaLimitCurrent = currentTunaFoods.sumOf { it.selectedServingSizePerSelectedNumberOfServings }
            val validTunaLimit  = if (isMassVolumneUnit){
                currentTunaLimitCurrent < 8.4658
            }else{
                currentTunaLimitCurrent < 240.0
            }

            if (!validTunaLimit){
                return  availableFoods.filter { it.firestoreId != "4" }
            }
            return availableFoods

        }
        return availableFoods

    }
    /**
     * Sums the grams of the day's firestoreId "5" items and removes that id from the candidates
     * when the weight-dependent limit is exceeded. The two branches differ in inclusiveness: the
     * lower-weight group needs strictly less than 110, the other group may reach 220.
     */
    private fun filterWholeEggs(availableFoods : List<PlannerFood>,user: User):List<PlannerFood>{
        val currentEggs = fetchAllFoodsOfAllMeals.filter{ it.firestoreId == "5" }

        if (currentEggs.isNotEmpty()){
            var totalEggGrams = 0.0
            currentEggs.forEach {
                totalEggGrams += it.selectedServingSizePerSelectedNumberOfServings
            }

            val validEggLimit = (user.getLastWeight().value ?: 0.0) < 60

            // Example: a user of 70 with 200 g already logged passes (200 ≤ 220) and keeps egg
            // candidates; a user of 55 with exactly 110 g fails because 110 is not below 110.
            val isValidEggGrams = if (validEggLimit) totalEggGrams < 110.0 else totalEggGrams <= 220.0

            if (!isValidEggGrams){
                return  availableFoods.filter { it.firestoreId != "5" }
            }
            return availableFoods

        }
        return availableFoods

    }
    private fun printNeverWithFoods(selectedFood: PlannerFood,plannerfoods:List<PlannerFood>){
        val neverWithFoods = mutableListOf<PlannerFood>()
        selectedFood.neverWith.forEach { idNeverFood ->
            val neverFoodFinal = plannerfoods.firstOrNull{it.firestoreId == idNeverFood}
            if (neverFoodFinal != null){
                neverWithFoods.add(neverFoodFinal)
            }
        }
        println("comidas prohibidas para el alimento ${selectedFood.name} -> ${neverWithFoods.map { it.name }}")

    }
    private fun randomizeFoods(mUser:User){
        this.foods.clear()
        this.quickItems.clear()
        this.recipes.clear()
        this.plannerFoods.clear()


    }
    /**
     * Throws MealGenerationTimeExpired when the meal's relative calorie change leaves the band
     * from calculateUpperAndLowerCaloriesForComplementaryMeaal. Example: a main meal with target
     * 600 and total 780 gives 0.3, outside ±0.25, so it throws; a complementary meal with target
     * 200 and total 250 gives 0.25, inside ±0.4.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateCalories() {
        val relativeChangeCals = (this.totalCalories - this.targetCalories) / this.targetCalories
        val (dayLimitLower, dayLimitUpper) = this.calculateUpperAndLowerCaloriesForComplementaryMeaal()
        Log.d("dayLimitUpper_validateCalories",mealLimitsModel.lowerLimitFats.toString() + " ${this@Meal.targetCalories} " + dayLimitUpper.toString())
        Log.d("dayLimitLower_validateCalories",dayLimitLower.toString())

        Log.d("relativeChangeCals", relativeChangeCals.toString())

        // The range check is inclusive, so a change exactly on either bound passes; the
        // specific-meal and protein day checks use exclusive bounds instead.
        if (relativeChangeCals !in  dayLimitLower..dayLimitUpper){
            Log.d("relativeChangeCals fallo en calorias " + this.mealTypeModel.name, relativeChangeCals.toString())
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Validates the meal passed in rather than this one, so it can be called from any Meal on
     * another meal; the context argument is not used by the calculation.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateCaloriesForSpecificMeal(meal:Meal, context: Context) {
        val relativeChangeCals = (meal.totalCalories - meal.targetCalories) / meal.targetCalories
        // Main meals, and any meal whose plannerFoods list is empty, are held to ±0.1 instead of
        // the wider complementary band.
        val dayLimitUpper = if (meal is MainMeal || meal.plannerFoods.isEmpty()){
            0.1
        }else{
            val newtotalUpperCalories_validateCalories = 30 + (meal.targetCalories * 1.25)
            Log.d("newtotalUpperCalories", newtotalUpperCalories_validateCalories.toString())
            newtotalUpperCalories_validateCalories/meal.targetCalories
        }
        // For other meals the lower bound is −(0.25 + 30/target); with target 200 that is −0.4, so
        // totals at or below 120 kcal fail.
        val dayLimitLower = if (meal is MainMeal || meal.plannerFoods.isEmpty()) {
            -0.1
        }else{
            val newTotalLowerCalories_validateCalories = (meal.targetCalories * 0.75) - 30
            (newTotalLowerCalories_validateCalories/meal.targetCalories) - 1
        }
        Log.d("daylimitlowerRECHANGE", dayLimitLower.toString())
        Log.d("daylimitUpperRECHANGE", dayLimitUpper.toString())
        // Both bounds are exclusive here: a change exactly equal to −0.1 or 0.1 already throws.
        if (relativeChangeCals <= dayLimitLower || relativeChangeCals >= dayLimitUpper){
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Checks a candidate recipe against what this meal still lacks rather than against its full
     * target, using the same band as validateCalories. The recipe's servings are recomputed first
     * so its label reflects the selected serving and number of servings.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateCaloriesWithRecipesPerMeal(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealCalories = nutritionLabel.calories
        val limitCalories = this.remainingCal()
        // Example: remaining 400 kcal and a recipe of 450 give (450 − 400)/400 = 0.125, within a
        // main meal's ±0.25. When the meal already meets its target, remainingCal is zero or
        // negative and the ratio's sign flips or becomes infinite, so the band no longer means
        // what it does for a positive remainder.
        val validateCalories = (mealCalories - limitCalories)  / limitCalories
        Log.d("cals $validateCalories", mealCalories.toString())
        Log.d("validateCalories",validateCalories.toString() + " targetCalories ${this.targetCalories}")
        val (dayLimitLower, dayLimitUpper) = this.calculateUpperAndLowerCaloriesForComplementaryMeaal()
        val isValidCalory = validateCalories in dayLimitLower .. dayLimitUpper
        if (!isValidCalory)throw Failure.MealCombinationNotPossible()
    }
    /**
     * Validates carbs of this meal against mealLimitsModel; which carb total is used depends on
     * the macros distribution string.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateCarbs(macrosDistributionType:String) {
        // With "Keto" only the upper limit is enforced and net carbs (carbs minus fiber) are
        // compared, so a Keto meal can fall any amount below its carb target.
        if (macrosDistributionType == "Keto"){
            println("this.targetCarbs ${this.targetCarbs}")
            println("this.totalNetCarbs ${this.totalNetCarbs}")
            val relativeChangeCarbs =  (this.totalNetCarbs - this.targetCarbs) / this.targetCarbs
            if (relativeChangeCarbs > this.mealLimitsModel.upperLimitCarbs){
                Log.d("relativeChangeCals fallo en carbs", relativeChangeCarbs.toString())
                throw Failure.MealGenerationTimeExpired()
            }
        }else{
            // Every other distribution compares total carbs against both the lower and upper meal
            // limit, inclusive.
            val relativeChangeCarbs =  (this.totalCarbs - this.targetCarbs) / this.targetCarbs
            if (relativeChangeCarbs < this.mealLimitsModel.lowerLimitCarbs || relativeChangeCarbs > this.mealLimitsModel.upperLimitCarbs){
                throw Failure.MealGenerationTimeExpired()
            }
        }
    }


    /**
     * Uses the day-level carb limits for the user's macros distribution rather than the meal's own
     * limits; preferences must be non-null or the !! throws. Both bounds are exclusive.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateCarbsForSpecificMeal(meal: Meal, user: User, context: Context){
        val relativeChangeCarbs =  (meal.totalCarbs - meal.targetCarbs) / meal.targetCarbs
        val dayLimitUpper = MealLimits.fetchDayUpperLimitCarbs(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        val dayLimitLower = MealLimits.fetchDayLowerLimitCarbs(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        if (relativeChangeCarbs <= dayLimitLower || relativeChangeCarbs >= dayLimitUpper){
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Tier-one carb check for a replacement recipe: its carbs must be within ±50% of the meal's
     * remaining carbs, inclusive. Example: remaining 40 g accepts a recipe with 20 to 60 g.
     * remainingCarb uses net carbs for "Keto", so the remainder reflects that distribution.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateCarbsWithFoodsRechanges(recipe: Recipe,macrosDistribution: String){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealCarbs = nutritionLabel.carbs
        val limitCarbs = this.remainingCarb(macrosDistribution)
        val validateCarbs = (mealCarbs - limitCarbs) / limitCarbs
        if (validateCarbs !in -0.5 .. 0.5)throw Failure.MealCombinationNotPossible()

    }
    /**
     * Recipe-per-meal carb check against mealLimitsModel bounds. Under "Keto" the recipe's carbs
     * minus its fiber (missing fiber counts as 0) are compared with the remaining net carbs;
     * otherwise plain carbs are compared with remaining total carbs.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateCarbsWithRecipesPerMeal(recipe: Recipe,macrosDistribution: String ) {
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        var mealCarbs = 0.0
        if (macrosDistribution == "Keto"){
            mealCarbs = recipe.fetchNutritionLabelCalculated(recipeServings).carbs - (recipe.fetchNutritionLabelCalculated(recipeServings).fiber ?: 0.0)
        }else{
            val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
            mealCarbs = nutritionLabel.carbs
        }
        val limitCarbs = this.remainingCarb(macrosDistribution)
        val validateCarbs = (mealCarbs - limitCarbs) / limitCarbs
        val isValidCarb = validateCarbs in mealLimitsModel.lowerLimitCarbs .. mealLimitsModel.upperLimitCarbs
        if (!isValidCarb)throw Failure.MealCombinationNotPossible()

    }
    /**
     * Throws when total fats leave the meal's fat limits; both bounds inclusive. Example: target
     * 20 g and upper limit 0.3 allow up to 26 g.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateFats() {
        val relativeChangeCarbs = (this.totalFats - this.targetFats) / this.targetFats
        if (relativeChangeCarbs < this.mealLimitsModel.lowerLimitFats || relativeChangeCarbs > this.mealLimitsModel.upperLimitFats){
            Log.d("relativeChangeCals fallo en fats", relativeChangeCarbs.toString())
            throw Failure.MealGenerationTimeExpired()
        }

    }
    /**
     * Day-level fat limits for the user's distribution applied to one meal, with exclusive bounds;
     * requires non-null preferences.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateFatsForSpecificMeal(meal: Meal, user: User, context: Context){
        val relativeChangeFats =  (meal.totalFats - meal.targetFats) / meal.targetFats
        val dayLimitLower = MealLimits.fetchLowerLimitFats(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        val dayLimitUpper = MealLimits.fetchUpperLimitFats(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        if (relativeChangeFats <= dayLimitLower || relativeChangeFats >= dayLimitUpper){
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Tier-one fat check for a replacement recipe: within ±50% of remaining fats, inclusive.
     * Example: remaining 20 g accepts 10 to 30 g.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateFatsWithFoodsRechanges(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealFats = nutritionLabel.fats
        val limitFats = this.remainingFat()
        val validateFats = (mealFats - limitFats) / limitFats
        if (validateFats !in -0.5 .. 0.5) {
            Log.d("relativeChange Prots", validateFats.toString())
            throw Failure.MealCombinationNotPossible()
        }
    }
    /**
     * Recipe-per-meal fat check: the recipe's fats relative to remaining fats must lie inside the
     * meal's own fat limits.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateFatsWithRecipesPerMeal(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealFats = nutritionLabel.fats
        val limitFats = this.remainingFat()
        val validateFats = (mealFats - limitFats)  / limitFats
        val isValidFat = validateFats in mealLimitsModel.lowerLimitFats .. mealLimitsModel.upperLimitFats
        if (!isValidFat){
            Log.d("relativeChange Fats", validateFats.toString())
            throw Failure.MealCombinationNotPossible()
        }
    }
    /**
     * Runs proteins, then carbs, then fats; the first failing check throws and the later ones do
     * not run.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateMacros(macrosDistributionType:String) {
        validateProts()
        validateCarbs(macrosDistributionType)
        validateFats()

    }
    /**
     * Used only for non-main meals under "Keto" (see validateCaloriesAndMacros): net carbs may
     * reach three times the target, since only a relative change above 2 throws. Example: target
     * 10 g passes at 30 g (2.0) and fails at 31 g (2.1).
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateNetCarbsForComplementaryMeals(){

        println("this.targetCarbs ${this.targetCarbs}")
        println("this.totalNetCarbs ${this.totalNetCarbs}")
        val relativeChangeCarbs =  (this.totalNetCarbs - this.targetCarbs) / this.targetCarbs
        if (relativeChangeCarbs > 2){
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Recipe-per-meal protein check: the recipe's proteins relative to the remaining proteins must
     * lie inside the meal's protein limits, inclusive.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateProteinWithRecipesPerMeal(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealProteins = nutritionLabel.proteins
        val limitProteins = this.remainingProt()
        val validateProteins = (mealProteins - limitProteins ) / limitProteins
        val isValidProtein  = validateProteins in mealLimitsModel.lowerLimitProteins .. mealLimitsModel.upperLimitProteins
        if (!isValidProtein)throw Failure.MealCombinationNotPossible()
    }
    /**
     * Throws when total proteins leave the meal's protein limits; both bounds inclusive.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateProts() {
         val relativeChangeProteins = (this.totalProteins - this.targetProteins) / this.targetProteins
        if (relativeChangeProteins < this.mealLimitsModel.lowerLimitProteins || relativeChangeProteins > this.mealLimitsModel.upperLimitProteins){
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Day-level protein limits for the user's distribution applied to one meal. Bounds are
     * exclusive, matching validateProtsWithMealsForAllDay.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    private fun validateProtsForSpecificMeal(meal: Meal, user: User, context: Context){
        val relativeChangeProts =  (meal.totalProteins - meal.targetProteins) / meal.targetProteins
        val dayLimitLower = MealLimits.fetchDayLowerLimitProts(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        val dayLimitUpper = MealLimits.fetchDayUpperLimitProts(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        Log.d("lowerLimitPorteins",dayLimitLower.toString())
        Log.d("upperLimitProteins",dayLimitUpper.toString())


        if (relativeChangeProts <= dayLimitLower || relativeChangeProts >= dayLimitUpper){
            println("fallo en change PROTEINS MEALS ${relativeChangeProts}")
            throw Failure.MealGenerationTimeExpired()
        }
    }
    /**
     * Tier-one protein check for a replacement recipe, also called directly from outside. Example:
     * remaining 30 g accepts 15 to 45 g inclusive; 46 g gives 0.533 and throws
     * MealCombinationNotPossible.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateProtsWithFoodsRechanges(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealProteins = nutritionLabel.proteins
        val limitProteins = this.remainingProt()
        val validateProteins = (mealProteins - limitProteins ) / limitProteins
        if (validateProteins !in -0.5 .. 0.5) {
            throw Failure.MealCombinationNotPossible()
        }
    }

    /**
     * Tier-two calories are looser than tier one (±0.2) but strictly exclusive: the change must
     * lie inside (−0.35, 0.35). Example: remaining 500 kcal accepts 326 to 674 kcal, while exactly
     * 675 (0.35) fails.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateTierTwoCaloriesWithFoodRechanges(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealCalorie = nutritionLabel.calories
        val limitCalorie = this.remainingCal()
        val validateCalorie = (mealCalorie - limitCalorie) / limitCalorie
        if (!(validateCalorie > -0.35 && validateCalorie < 0.35) )throw Failure.MealCombinationNotPossible()
    }
    /**
     * Tier-two macro checks allow the recipe to be 70% under or up to double the remaining amount,
     * inclusive. Example: remaining 40 g of carbs accepts 12 to 80 g. The fat and protein versions
     * below use the same bounds.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateTierTwoCarbsWithFoodRechanges(recipe: Recipe,macrosDistribution: String){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealCarb = nutritionLabel.carbs
        val limitCarb = this.remainingCarb(macrosDistribution)
        val validateCarb = (mealCarb - limitCarb) / limitCarb
        if (!(validateCarb >= -0.7 && validateCarb <= 1.0) )throw Failure.MealCombinationNotPossible()
    }
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateTierTwoFatsWithFoodRechanges(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealFat = nutritionLabel.fats
        val limitFat = this.remainingFat()
        val validateFat = (mealFat - limitFat) / limitFat
        if (!(validateFat >= -0.7 && validateFat <= 1.0) )throw Failure.MealCombinationNotPossible()

    }
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun validateTierTwoProteinsWithFoodRechanges(recipe: Recipe){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealProtein = nutritionLabel.proteins
        val limitProtein = this.remainingProt()
        val validateProtein = (mealProtein - limitProtein  ) / limitProtein
        if (!(validateProtein >= -0.7 && validateProtein <= 1.0) )throw Failure.MealCombinationNotPossible()

    }

    /**
     * Tier one: calories within ±20% of the remainder, then proteins, carbs and fats within ±50%.
     * Returns true when everything passes; a failure throws MealCombinationNotPossible, so the
     * result is never false and callers must catch rather than test it.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateTierOneCaloriesAndMacrosWithFoodsRechanges(recipe: Recipe,foods:List<Food>, macrosDistribution: String): Boolean {
        validateTierOneCaloriesWithFoodsRechange(recipe,foods)
        validateTierOneMacrosWithFoodsRechange(recipe,macrosDistribution)
        return true
    }
    /**
     * Example: remaining 500 kcal accepts a recipe of 400 to 600 kcal, both ends inclusive.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateTierOneCaloriesWithFoodsRechange(recipe: Recipe,foods:List<Food>){
        val recipeServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipeServings)
        val mealCalorie = nutritionLabel.calories
        val limitCalorie = this.remainingCal()

        val validateCalorie = (mealCalorie - limitCalorie) / limitCalorie
        if (!(validateCalorie >= -0.2 && validateCalorie <= 0.2) )throw Failure.MealCombinationNotPossible()
    }
    /**
     * Order is proteins, carbs, fats; the first failure throws and stops the rest.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateTierOneMacrosWithFoodsRechange(recipe: Recipe,macrosDistribution: String){
        validateProtsWithFoodsRechanges(recipe)
        validateCarbsWithFoodsRechanges(recipe,macrosDistribution)
        validateFatsWithFoodsRechanges(recipe)
    }
    /**
     * Tier two runs calories, proteins, carbs and fats with the looser bounds; like tier one it
     * returns true or throws.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateTierTwoCaloriesAndMacrosWithFoodsRechanges(recipe: Recipe,macrosDistribution: String): Boolean {
        validateTierTwoCaloriesWithFoodRechanges(recipe)
        validateTierTwoProteinsWithFoodRechanges(recipe)
        validateTierTwoCarbsWithFoodRechanges(recipe,macrosDistribution)
        validateTierTwoFatsWithFoodRechanges(recipe)
        return true

    }

    /**
     * Runs the calorie check for every meal and the protein check only for MainMeal instances; the
     * first failure throws.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    fun validateCaloriesAndMacrosForSpecificMeal(meal:Meal, user: User, context: Context) {
        validateCaloriesForSpecificMeal(meal, context)
        if (meal is MainMeal){validateProtsForSpecificMeal(meal, user, context)}

    }
    /**
     * Complementary meals return true after the calorie check alone; main meals then check
     * proteins, carbs and fats. A failure anywhere throws, so the method never returns false.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    fun validateCaloriesAndMacrosForRecipesPerMeal(recipe: Recipe,macrosDistribution: String):Boolean{
        validateCaloriesWithRecipesPerMeal(recipe)
        if (this !is MainMeal)return true
        validateProteinWithRecipesPerMeal(recipe)
        validateCarbsWithRecipesPerMeal(recipe,macrosDistribution)
        validateFatsWithRecipesPerMeal(recipe)
        return true
    }
    /**
     * Calories are checked for every meal. Main meals then check proteins, carbs and fats against
     * the meal's limits; other meals only get the net-carb ceiling, and only under "Keto", so a
     * non-Keto complementary meal is judged on calories alone.
     */
    @Throws(Failure.MealGenerationTimeExpired::class)
    fun validateCaloriesAndMacros(macrosDistributionType:String) {
        validateCalories()
        if (this is MainMeal){validateMacros(macrosDistributionType)}
        else{
            if (macrosDistributionType == "Keto"){
                validateNetCarbsForComplementaryMeals()
            }
        }
    }
    //endregion
    fun toImmutable(context: Context, requireCalculate:Boolean = false):MealImmutable{
         // Totals are computed only when requireCalculate is true; otherwise they are written as
         // 0.0, so callers that show totals must pass true. A null order becomes 0 and the id
         // comes from the meal type rather than uid.
         return MealImmutable(
            uid = uid,
            dailyRecordID = dailyRecordID,
            totalCaloriesWithSelectedMetric = if (requireCalculate) this.totalCaloriesWithSelectedMetric.toDouble() else 0.0,
            totalProteins = if (requireCalculate) this.totalProteins else 0.0,
            totalCarbsWithSelectedMetric = if (requireCalculate) this.totalCarbsWithSelectedMetric.toDouble() else 0.0,
            totalFats = if (requireCalculate) this.totalFats else 0.0,
            totalNetCarbs = if (requireCalculate) this.totalNetCarbs else 0.0,
            registrationDateUTC = registrationDateUTC,
            caloriesAccuracy = caloriesAccuracy,
            id = mealTypeModel.id,
            order = this.order?: 0,
            foods = foods.map { it.toImmutableFood(context) },
            recipes = recipes.map { it.toImmutable(context) },
            quickItems = quickItems.map { it.toImmutable() },
            plannerFoods = plannerFoods.map { it.toImmutablePlannerFood() }
        )
    }
    /**
     * Same type routing as addMealItems for a single item, including the PlannerFood-before-Food
     * order and the silent drop of other kinds.
     */
    fun addMealItem(mealItem: MealItem) {
        // Agrega al array adecuado según el tipo
        when (mealItem) {
            is PlannerFood -> plannerFoods.add(mealItem)
            is Food -> foods.add(mealItem)
            is Recipe -> recipes.add(mealItem)
            is QuickItem -> quickItems.add(mealItem)
        }
    }
    /**
     * Gives the new items consecutive orders after the highest order already in the meal, keeping
     * their relative order by their current values. Example: existing orders [1, 3] and new items
     * with orders 5 and 2 become 4 (the one that had 2) and 5. The items are changed in place; if
     * they are already in the meal, their own orders count toward the maximum.
     */
    fun addOrderToNewItems(newItems: List<MealItem>) {
        val existingOrders = fetchMealItems().map { it.order }
        // A negative or missing maximum is raised to 0, so in an empty meal numbering starts at 1.
        val maxOrder = (existingOrders.maxOrNull() ?: 0).coerceAtLeast(0)
        var nextOrder = maxOrder + 1
        Log.d("MealOrder", "addOrderToNewItems mealId=${mealTypeModel.id} existingOrders=${existingOrders} incomingOrdersBefore=${newItems.map { "${it.name}:${it.order}" }}")
         newItems.sortedBy { it.order }.forEach { item ->
            item.order = nextOrder
            nextOrder++

        }
        Log.d("MealOrder", "addOrderToNewItems mealId=${mealTypeModel.id} assignedOrders=${newItems.map { "${it.name}:${it.order}" }}")
    }
    /**
     * Scales what is still missing, not the full target. Example: target 700 and total 400 leave
     * 300; a percentage of 0.4 gives 120. A meal over its target yields a negative value.
     */
    fun calTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingCal() * percentage
    }
    fun carbTargetBasedOnPercentage(percentage: Double,macrosDistribution: String): Double {
        return this.remainingCarb(macrosDistribution) * percentage
    }
    fun clearMealItems(){

        plannerFoods.clear()
        foods.clear()
        recipes.clear()
        quickItems.clear()
    }
    /**
     * Each list argument left null is rebuilt by copying each current item; a non-null argument
     * replaces that list instead. The result is a plain Meal even when called on a subclass,
     * plannerSuggestionTypeGenerated is reset to null, and mUser, mCurrentDailyRecord and
     * mPlannerFoodsSelectedByUser start empty in the result.
     */
    fun copy(
        plannerFoods: List<PlannerFood>? = null,
        foods: List<Food>? = null,
        recipes: List<Recipe>? = null,
        quickItems: List<QuickItem>? = null
    ): Meal {
        val plannerFoodsParam = plannerFoods
        val foodsParam = foods
        val recipesParam = recipes
        val quickItemParam = quickItems


        val foods =   foodsParam?.toArrayList() ?: this.foods.map { it.copyFood() } as ArrayList<Food>
        val recipes = recipesParam?.toArrayList() ?: this.recipes.map { it.copy() } as ArrayList<Recipe>
        val quickItems = quickItemParam?.toArrayList() ?: this.quickItems.map { it.copy() } as ArrayList<QuickItem>
        val plannerFoods = plannerFoodsParam?.toArrayList() ?: this.plannerFoods.map { it.copy() } as ArrayList<PlannerFood>



        return Meal(
            uid = uid,
            dailyRecordID = dailyRecordID,
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats,
            registrationDateUTC = registrationDateUTC,
            caloriesAccuracy = caloriesAccuracy,
            mealLimitsModel = mealLimitsModel,
            mealTypeModel = mealTypeModel,
            foods = foods,
            recipes = recipes,
            quickItems = quickItems,
            plannerFoods = plannerFoods,
            repetitiveMeals = repetitiveMeals,
            draftItems = draftItems,
            plannerSuggestionTypeGenerated = null,
            pictureURL = pictureURL,
            cardRotation = cardRotation,
            cardScale = cardScale,
            cardOffsetX = cardOffsetX,
            cardOffsetY = cardOffsetY,
            pictureUri = pictureUri,
            didDismissCopyView = didDismissCopyView,
            order = order
        )
    }
    /**
     * Removes every item with this uniqueID from all four lists, so duplicates across or within
     * lists all go; an unknown id changes nothing.
     */
    fun deleteMealItemByID(uniqueID:String){
        this.foods.removeIf { it.uniqueID == uniqueID }
        this.recipes.removeIf { it.uniqueID == uniqueID }
        this.quickItems.removeIf { it.uniqueID == uniqueID }
        this.plannerFoods.removeIf { it.uniqueID == uniqueID }
    }
    fun deleteMealItems(){
        this.foods.clear()
        this.recipes.clear()
        this.quickItems.clear()
        this.plannerFoods.clear()
    }
    fun fatTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingFat() * percentage
    }
    //Decide what meal object to clone based on the meal type id
    fun fetchClone(clazz: KClass<Meal>):Meal{
        val currentMeal = this
        // Builds the subclass for meal type ids 0 to 4 (Breakfast, MidMorning, Lunch,
        // MidAfternoon, Dinner); any other id throws IllegalAccessError. Foods, recipes and
        // planner foods are passed through deepCopySerializable, while quick items go into a new
        // list holding the same item objects, so editing a quick item in the clone also edits it
        // in the source.
        when(currentMeal.mealTypeModel.id){
            0 ->{
                val newMealModel = Breakfast(
                uid = uid,
                dailyRecordID = dailyRecordID,
                targetCalories = currentMeal.targetCalories,
                targetProteins = currentMeal.targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDateUTC,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel,
                mealTypeModel = mealTypeModel,
                foods = ArrayList(foods.map { deepCopySerializable<Food>(it) }),
                recipes = ArrayList(recipes.map { deepCopySerializable<Recipe>(it) }),
                quickItems = ArrayList(quickItems.toList()),
                plannerFoods = ArrayList(plannerFoods.map { deepCopySerializable<PlannerFood>(it) }),
                repetitiveMeals = repetitiveMeals,
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView,
                order = order
            )
                // Assigned after construction so the clone keeps the suggestion type, unlike copy,
                // which clears it.
                newMealModel.plannerSuggestionTypeGenerated = this.plannerSuggestionTypeGenerated
                return newMealModel
            }
            1 ->{
                val newMealModel = MidMorning(
                    uid = uid,
                    dailyRecordID = dailyRecordID,
                    targetCalories = targetCalories,
                    targetProteins = targetProteins,
                    targetCarbs = targetCarbs,
                    targetFats = targetFats,
                    registrationDateUTC = registrationDateUTC,
                    caloriesAccuracy = caloriesAccuracy,
                    mealLimitsModel = mealLimitsModel,
                    mealTypeModel = mealTypeModel,
                    foods  = ArrayList(foods.map { deepCopySerializable<Food>(it) }),
                    recipes = ArrayList(recipes.map { deepCopySerializable<Recipe>(it) }),
                    quickItems = quickItems.toMutableList() as ArrayList<QuickItem>,
                    plannerFoods = ArrayList(plannerFoods.map { deepCopySerializable<PlannerFood>(it) }),
                    repetitiveMeals = repetitiveMeals,
                    draftItems = draftItems,
                    pictureURL = pictureURL,
                    cardRotation = cardRotation,
                    cardScale = cardScale,
                    cardOffsetX = cardOffsetX,
                    cardOffsetY = cardOffsetY,
                    pictureUri = pictureUri,
                    didDismissCopyView = didDismissCopyView,
                    order = order
                )
                newMealModel.plannerSuggestionTypeGenerated = this.plannerSuggestionTypeGenerated

                return newMealModel
            }
            2 ->{
                val newMealModel = Lunch(
                    uid = uid,
                    dailyRecordID = dailyRecordID,
                    targetCalories = targetCalories,
                    targetProteins = targetProteins,
                    targetCarbs = targetCarbs,
                    targetFats = targetFats,
                    registrationDateUTC = registrationDateUTC,
                    caloriesAccuracy = caloriesAccuracy,
                    mealLimitsModel = mealLimitsModel,
                    mealTypeModel = mealTypeModel,
                    foods  = ArrayList(foods.map { deepCopySerializable<Food>(it) }),
                    recipes = ArrayList(recipes.map { deepCopySerializable<Recipe>(it) }),
                    quickItems = ArrayList(quickItems.toList()),
                    plannerFoods = ArrayList(plannerFoods.map { deepCopySerializable<PlannerFood>(it) }),
                    repetitiveMeals = repetitiveMeals,
                    draftItems = draftItems,
                    pictureURL = pictureURL,
                    cardRotation = cardRotation,
                    cardScale = cardScale,
                    cardOffsetX = cardOffsetX,
                    cardOffsetY = cardOffsetY,
                    pictureUri = pictureUri,
                    didDismissCopyView = didDismissCopyView,
                    order = order
                )
                newMealModel.plannerSuggestionTypeGenerated = this.plannerSuggestionTypeGenerated

                return newMealModel
            }
            3 ->{
                val newMealModel = MidAfternoon(
                    uid = uid,
                    dailyRecordID = dailyRecordID,
                    targetCalories = targetCalories,
                    targetProteins = targetProteins,
                    targetCarbs = targetCarbs,
                    targetFats = targetFats,
                    registrationDateUTC = registrationDateUTC,
                    caloriesAccuracy = caloriesAccuracy,
                    mealLimitsModel = mealLimitsModel,
                    mealTypeModel = mealTypeModel,
                    foods  = ArrayList(foods.map { deepCopySerializable<Food>(it) }),
                    recipes = ArrayList(recipes.map { deepCopySerializable<Recipe>(it) }),
                    quickItems = quickItems.toMutableList() as ArrayList<QuickItem>,
                    plannerFoods = ArrayList(plannerFoods.map { deepCopySerializable<PlannerFood>(it) }),
                    repetitiveMeals = repetitiveMeals,
                    draftItems = draftItems,
                    pictureURL = pictureURL,
                    cardRotation = cardRotation,
                    cardScale = cardScale,
                    cardOffsetX = cardOffsetX,
                    cardOffsetY = cardOffsetY,
                    pictureUri = pictureUri,
                    didDismissCopyView = didDismissCopyView,
                    order = order
                )
                newMealModel.plannerSuggestionTypeGenerated = this.plannerSuggestionTypeGenerated

                return newMealModel
            }
            4 ->{
                val newMealModel = Dinner(
                    uid = uid,
                    dailyRecordID = dailyRecordID,
                    targetCalories = targetCalories,
                    targetProteins = targetProteins,
                    targetCarbs = targetCarbs,
                    targetFats = targetFats,
                    registrationDateUTC = registrationDateUTC,
                    caloriesAccuracy = caloriesAccuracy,
                    mealLimitsModel = mealLimitsModel,
                    mealTypeModel = mealTypeModel,
                    foods  = ArrayList(foods.map { deepCopySerializable<Food>(it) }),
                    recipes = ArrayList(recipes.map { deepCopySerializable<Recipe>(it) }),
                    quickItems = ArrayList(quickItems.toList()),
                    plannerFoods = ArrayList(plannerFoods.map { deepCopySerializable<PlannerFood>(it) }),
                    repetitiveMeals = repetitiveMeals,
                    draftItems = draftItems,
                    pictureURL = pictureURL,
                    cardRotation = cardRotation,
                    cardScale = cardScale,
                    cardOffsetX = cardOffsetX,
                    cardOffsetY = cardOffsetY,
                    pictureUri = pictureUri,
                    didDismissCopyView = didDismissCopyView,
                    order = order
                )
                newMealModel.plannerSuggestionTypeGenerated = this.plannerSuggestionTypeGenerated

                return newMealModel
            }
            else ->{
                throw IllegalAccessError()
            }
        }
    }
    /**
     * Joins the draft items into one string, each prefixed by DOT_SPACE, with newlines between
     * items and none after the last. Example: ["eggs", "toast"] becomes DOT_SPACE + "eggs\n" +
     * DOT_SPACE + "toast". A null or empty list returns an empty string.
     */
    fun fetchDraftItemsWithBulletFormat():String{
        var draftItemsWithBulletPoints = ""
       draftItems?.withIndex()?.forEach { (index,value) ->

            draftItemsWithBulletPoints += "${DOT_SPACE}$value${if (index == draftItems!!.size -1) "" else "\n" }"
        }
        return draftItemsWithBulletPoints


    }
    /**
     * Builds a new list each call in the order foods, recipes, quick items, planner foods;
     * changing it does not change the meal, but the items inside are the meal's own objects.
     */
    fun fetchMealItems(): ArrayList<MealItem> {
        val meals = ArrayList<MealItem>()
        meals.addAll(foods)
        meals.addAll(recipes)
        meals.addAll(quickItems)
        meals.addAll(plannerFoods)
        return meals
    }
    /**
     * Same as fetchMealItems with every recipe's ingredient foods appended at the end, so a recipe
     * appears both as itself and through its foods.
     */
    fun fetchMealItemsIncludingFoodRecipes(): ArrayList<MealItem> {
        val meals = ArrayList<MealItem>()
        meals.addAll(foods)
        meals.addAll(recipes)
        meals.addAll(quickItems)
        meals.addAll(plannerFoods)
        val recipesFood = ArrayList<Food>()
        recipes.forEach {
            recipesFood.addAll(it.foods)
        }
        meals.addAll(recipesFood)
        return meals
    }
    /**
     * Selects the user's chosen planner-food ids for this meal type and sends them with the meal's
     * targets; a type id outside 0 to 4 throws InconsistentData.
     */
    @Throws(Failure.InconsistentData::class)
    fun fetchMealMusashiParam(user:User): MealRequestMusashiParams {

        val plannerfoodsToMigrate = when (this.mealTypeModel.id) {
            0 -> { user.selectedPlannerFoodsBreakfast }
            1 -> { user.selectedPlannerFoodsMidMorning }
            2 -> { user.selectedPlannerFoodsLunch }
            3 -> { user.selectedPlannerFoodsMidAfternoon }
            4 -> {user.selectedPlannerFoodsDinner}
            else -> {throw Failure.InconsistentData()}
        }

        val time  = fetchPreparationTime(user.diet.mealProportions, this.mealTypeModel.id)

        // Targets are truncated, not rounded, by toInt: 512.9 kcal is sent as 512.
        return MealRequestMusashiParams(
            selectedPlannerFoods = plannerfoodsToMigrate.map{it.toInt()},
            time = time  ,
            calories = this.targetCalories.toInt(),
            proteins = this.targetProteins.toInt(),
            carbs = this.targetCarbs.toInt(),
            fats = this.targetFats.toInt()
        )
    }
    /**
     * Foods, recipes and planner foods only; quick items are left out.
     */
    fun fetchRegularItems():ArrayList<RegularItem>{
        val allOnlyFoods = arrayListOf<RegularItem>()
        allOnlyFoods.addAll(this.foods)
        allOnlyFoods.addAll(this.recipes)
        allOnlyFoods.addAll(this.plannerFoods)
        return allOnlyFoods
    }
    /**
     * Reads the user's picked planner foods held in mPlannerFoodsSelectedByUser, not the meal's
     * own items.
     */
    fun fetchSelectedBeverages():List<PlannerFood>{
        return this.mPlannerFoodsSelectedByUser.filter{  it.macroType == "Beverage" }
    }
    fun fetchSelectedFruits():List<PlannerFood>{
        return this.mPlannerFoodsSelectedByUser.filter{  it.macroType == "Fruit" }
    }
    fun fetchSelectedSaldas():List<PlannerFood>{
        return this.mPlannerFoodsSelectedByUser.filter{  it.macroType == "Beverage" }
    }
    /** [filterByDailyLimits] of these candidates, in the receiver form the meals call it in. */
    fun List<PlannerFood>.filterByDailyLimits(user: User): List<PlannerFood> = filterByDailyLimits(this, user)

    /** [filteredFoods] of these selected foods, in the receiver form the meals call it in. */
    fun List<PlannerFood>.filteredFoods(): MutableList<PlannerFood> = filteredFoods(this)

    /**
     * Runs the candidates through every daily-limit filter in a fixed chain, each one seeing the
     * output of the previous. An empty input is returned as is, but preferences are read first, so
     * a user without preferences still throws.
     */
    fun filterByDailyLimits(availableFoods : List<PlannerFood>,user: User):List<PlannerFood>{
        val mUnitMeasure = user.preferences!!.metricPreferences.massVolumeUnit
        // Only the exact string "imperial" selects the imperial thresholds; any other value uses
        // the metric ones.
        val isMassVolumneUnit = mUnitMeasure == "imperial"
        // True only when three or more candidates have macroType "Protein"; only then do egg
        // candidates face the egg gram limit.
        val isMorning = availableFoods.count{ it.macroType == "Protein"} > 2

        return if (availableFoods.isNotEmpty()){

            // Order: tuna ("4"), protein powder ("14"), ham ("9"), eggs when isMorning, beverages,
            // then "Menestras". Each filter only removes items, so the order changes the result
            // only through which filter removes an item first.
            val filteredPlannerfoods2 = filterTunaByDailyLimit(availableFoods, isMassVolumneUnit)
            val filteredPlannerfoods3 = filterProteinPowderByDailyLimit(filteredPlannerfoods2, isMassVolumneUnit)
            val filteredPlannerfoods4 = filterHamByDailyLimit(filteredPlannerfoods3, isMassVolumneUnit)

            val filteredPlannerfoods5 = if (isMorning) filterEggsByDailyLimits(filteredPlannerfoods4,user) else filteredPlannerfoods4
            val filteredPlannerfoods6 = filterBeveragesByDailyLimit(filteredPlannerfoods5, isMassVolumneUnit)
            val filteredPlannerfoods7 = filterLegumsByDailyLimits(filteredPlannerfoods6, isMassVolumneUnit)


            filteredPlannerfoods7
        }else{
            availableFoods
        }
    }
    /**
     * Keeps copies of candidates that fit with what the meal already holds, compared by
     * firestoreId. A candidate already in the meal, or whose neverWith names a food in the meal,
     * is skipped. One with an empty onlyWith is kept; otherwise it is kept only if an onlyWith id
     * is in the meal or among the candidates kept so far.
     */
    fun filteredFoods(selectedFoods:List<PlannerFood>):MutableList<PlannerFood>{
        val currentFoods = plannerFoods.map{it.name}
        println("Comidas hasta ahota ${currentFoods}")
        //perform this filter first
        val currentFoodsFirestoreId = plannerFoods.map{it.firestoreId}

        val filteredPlannerfoods = mutableListOf<PlannerFood>()

        // The first food accepted through its onlyWith list ends the whole selection
        run outer@{
            selectedFoods.forEach { selectedFood ->
                if (!currentFoodsFirestoreId.contains(selectedFood.firestoreId) ){

                   // neverWith is compared only with foods already in the meal, not with
                   // candidates kept earlier in this call.
                   val isForbiddenFood =  selectedFood.neverWith.any{ currentFoodsFirestoreId.contains(it) }
                  if (!isForbiddenFood){
                      if (selectedFood.onlyWith.isEmpty()){
                          filteredPlannerfoods.add(selectedFood.copy())
                      }
                      else{
                          //perfomr the filter last
                          selectedFood.onlyWith.forEach inside@{onlyWithId ->
                              if (currentFoodsFirestoreId.contains(onlyWithId)){
                                  filteredPlannerfoods.add(selectedFood.copy())
                                  return@outer

                              }
                              // When nothing has been kept yet there is nothing to match, so the
                              // loop goes on to the next onlyWith id.
                              if (filteredPlannerfoods.isEmpty())return@inside
                              // Example: meal holds A; candidates B (no onlyWith), C (neverWith
                              // A), D (onlyWith B), E. B is kept, C skipped, D matches the kept B
                              // and is kept, and the selection ends, so E is never examined.
                              // Result: [B, D].
                              filteredPlannerfoods.forEach{  filteredFood ->
                                  if (onlyWithId == filteredFood.firestoreId){
                                      filteredPlannerfoods.add(selectedFood.copy())
                                      return@outer
                                  }
                              }

                          }

                      }
                  }
                }
            }
        }
        println("filtered foods ${filteredPlannerfoods.map { it.name }}")
        return filteredPlannerfoods
    }

    /**
     * Recipes are turned into Food objects through toFood(context) so each counts as one food;
     * their ingredients are not added separately.
     */
    fun foodsAndPlannerFoodsAndRecipesLikeFoods(context: Context):ArrayList<Food>{
        val allOnlyFoods = arrayListOf<Food>()
        allOnlyFoods.addAll(this.foods)
        allOnlyFoods.addAll(this.plannerFoods)
        val recipeToFoods = this.recipes.map { recipe -> recipe.toFood(context) }
        allOnlyFoods.addAll(recipeToFoods)
        return allOnlyFoods
    }
    /**
     * Top-level foods and planner foods only; recipe ingredients and quick items are excluded.
     */
    fun getAllFoodsAndPlannerFoodsWithoutRecipeFoods(): ArrayList<Food> {
        val meals = ArrayList<Food>()
        meals.addAll(foods)
        meals.addAll(plannerFoods)
        return meals
    }


    /**
     * Collects foods and planner foods whose selectedSize is below 0.1, so zero and very small
     * sizes both count; recipes and quick items are not checked.
     */
    fun getAllFoodsWithoutSize():ArrayList<Food>{
        val foodListWithoutSize  = arrayListOf<Food>()
        this.foods.forEach {
            if (it.selectedSize < 0.1){
                foodListWithoutSize.add(it)
            }
        }
        this.plannerFoods.forEach {
            if (it.selectedSize < 0.1){
                foodListWithoutSize.add(it)
            }
        }
        return foodListWithoutSize
    }
    /**
     * Without selected beverages it returns false; with some it is a fresh coin flip, so calling
     * it twice may give different answers.
     */
    fun includeBeverage():Boolean{
        if(this.fetchSelectedBeverages().isNotEmpty()){
            return Random().nextBoolean()
        }else{
            return false
        }
    }
    fun includeFruits():Boolean{
        if(this.fetchSelectedFruits().isNotEmpty()){
            return Random().nextBoolean()
        }else{
            return false
        }
    }
    /**
     * A new random value on every read, so reading it twice may disagree.
     */
    val includeRecipe: Boolean
        get() {
            return  Random().nextBoolean()
        }
    /**
     * Needs mUser set (see lastMealIsLunch). When the last selected meal is lunch a salad is
     * forced; otherwise it is a coin flip.
     */
    fun includeSalad():Boolean{
        if(lastMealIsLunch){
            return  true
        }
        return Random().nextBoolean()
    }
    /**
     * True when an entry exists for this meal type on this meal's weekday and that entry's
     * creation date is on or before the meal's date.
     */
    fun isFenroMex(listFenroMex:List<FenroMexModel>):Boolean{
        var isValid2 = false
        //Buscamos el repetitive meal
        val cal = Calendar.getInstance()
        cal.time = this.realRegistrationDate
        //Sacamos el dia de la semana para ete meal
        val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
        // Entries store mealID as a string, so the meal type id is converted before comparing, and
        // weekDays must use java.util.Calendar's numbering (1 for Sunday through 7 for Saturday).
        // Only the first matching entry is checked.
        val fenroMex = listFenroMex.firstOrNull { it.mealID == this.mealTypeModel.id.toString() && it.weekDays.contains(dayOfWeek) }
        //Si existe el repetitive meal, entonces comparamos el dia
        if(fenroMex != null){
            // Compares calendar dates through toLocalDate, so the times of day do not matter; an
            // entry created on the meal's own date counts.
            isValid2 = fenroMex.creationDate.toLocalDate() <= this.realRegistrationDate.toLocalDate()
        }else{
            isValid2 = false
        }
        return isValid2
    }
    fun printRequirements(){

    }
    fun protTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingProt() * percentage
    }
    /**
     * Target minus current total; negative once the meal is over target, which flips the sign of
     * every relative check that divides by it.
     */
    fun remainingCal():Double{
        return this.targetCalories - this.totalCalories
    }
    /**
     * Keto compares net carbs (after fiber) and every other distribution compares total carbs,
     * matching the carb validators.
     */
    fun remainingCarb(macrosDistribution: String):Double{
        val totCarb = if (macrosDistribution == "Keto") this.totalNetCarbs else this.totalCarbs
        return this.targetCarbs - totCarb
    }
    fun remainingFat():Double{
        return this.targetFats - this.totalFats
    }
    fun remainingProt():Double{
        return this.targetProteins - this.totalProteins
    }
    /**
     * Uses the limit-adjusted target. Example: target 500 with upper limit 0.1 gives a limit of
     * 550; at a total of 400 this returns 150.
     */
    fun remainingUpperCal():Double{
        return this.targetCaloriesLimit - this.totalCalories
    }
    fun remainingUpperCarb(macrosDistribution: String):Double{
        val totCarb = if (macrosDistribution == "Keto") this.totalNetCarbs else this.totalCarbs
        return this.targetCarbsLimit - totCarb
    }
    fun remainingUpperFat():Double{
        return this.targetFatsLimit - this.totalFats
    }
    fun remainingUpperProt():Double{
        return this.targetProtLimit - this.totalProteins
    }
    /**
     * Removes the first element equal to the given item from the list of its kind; an item not
     * present changes nothing.
     */
    fun removeMealItem(mealItem: MealItem) {
        when (mealItem) {
            is PlannerFood -> plannerFoods.remove(mealItem)
            is Food -> foods.remove(mealItem)
            is Recipe -> recipes.remove(mealItem)
            is QuickItem -> quickItems.remove(mealItem)
        }
    }

    /**
     * Prepares generated items for display and logging. Each planner food gets a formatted name, a
     * meal UID built from the user, this meal's type and the record's registration date, and its
     * servings loaded. Each recipe keeps only its first custom serving selected, has its values
     * recomputed and its ingredients' servings loaded. servings.first() and servingsCustom.first()
     * throw on an empty list.
     */
    fun setPlannerFoodSetting(user:User,
                              dailyRecord: DailyRecord, refactorText:RecipeNameFormatter){
        this.plannerFoods.forEach { plannerFood ->
            val serviceServing = plannerFood.servings.first()
            plannerFood.name = refactorText.format(plannerFood.name,false)
            // generateMealUID takes the id from this meal's type, so every planner food of the
            // meal gets the same mealUID.
            plannerFood.mealUID = generateMealUID(user.userID, this,dailyRecord.registrationDate)
            serviceServing.fetchServingInGramsFromOunceForProteins(user.preferences!!,user.databaseLanguage)
            plannerFood.fetchListServingFromGeneralSearchV3(user,false,true)
            plannerFood.addBasicServings()
        }
        this.recipes.forEach { recipe ->
            recipe.name = refactorText.format(recipe.name,false)
            recipe.servingsCustom.forEach {
                it.isSelected = false
            }
            // Deselecting every custom serving first guarantees that exactly one, the first, is
            // selected.
            recipe.servingsCustom.first().isSelected = true
            recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            recipe.foods.forEach { food ->
                food.fetchListServingIngredientsPlanner(user)
                food.addBasicServings()
            }
            recipe.addBasicServings()
        }
    }
    /**
     * Sums calories and macros over all four kinds and records each item's name, brand and main
     * portion text. Recipes are recomputed from their servings first; quick items add their stored
     * values with missing macros as 0 and get empty brand and portion fields.
     */
    fun toMealExportExcel(user: User, context: Context): MealExportExcel {
        val mealItemsExport = ArrayList<MealItemExportExcel>()
        val imperialMassVolume = user.preferences!!.metricPreferences.isImperialMassVolume
        var calories = 0.0
        var proteins = 0.0
        var carbs = 0.0
        var fats = 0.0
        foods.forEach { food ->
            val nutritionLabel = food.fetchNutritionLabelCalculated()
            calories += nutritionLabel.calories
            proteins += nutritionLabel.proteins
            carbs += nutritionLabel.carbs
            fats += nutritionLabel.fats
            mealItemsExport.add(MealItemExportExcel(food.name, food.brand, food.generateNumberForMainPortion(imperialMassVolume)))
        }
        plannerFoods.forEach { plannerFood ->
            val nutritionLabel = plannerFood.fetchNutritionLabelCalculated()
            calories += nutritionLabel.calories
            proteins += nutritionLabel.proteins
            carbs += nutritionLabel.carbs
            fats += nutritionLabel.fats
            mealItemsExport.add(MealItemExportExcel(plannerFood.name, plannerFood.brand, plannerFood.generateNumberForMainPortion(imperialMassVolume)))
        }
        recipes.forEach { recipe ->
            val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings())
            calories += nutritionLabel.calories
            proteins += nutritionLabel.proteins
            carbs += nutritionLabel.carbs
            fats += nutritionLabel.fats
            mealItemsExport.add(MealItemExportExcel(recipe.name, "", recipe.generateNumberForMainPortion(imperialMassVolume)))
        }
        quickItems.forEach { quickItem ->
            calories += quickItem.calories
            proteins += quickItem.proteins ?: 0.0
            carbs += quickItem.carbs ?: 0.0
            fats += quickItem.fats ?: 0.0
            mealItemsExport.add(MealItemExportExcel(quickItem.name, "", ""))
        }
        return MealExportExcel(
            mealTypeModel.fetchMealNameWithSelectedLanguage(context, user),
            mealItemsExport,
            calories,
            proteins,
            carbs,
            fats
        )
    }
    /**
     * When no userID is passed, the current session user is used, or an empty string if there is
     * none.
     */
    fun toMealModel(
        userID: String = UserSession.currentUser?.userID ?: "",
        dailyRecordID: String
    ): MealModel {
        // The id is built from uid and the date parsed from dailyRecordID; meals from createMeal
        // have uid equal to their type id, so this matches generateMealUID for them.
        val mealID = MealModel.generateMealModelID(userID, this.realRegistrationDate, this.uid)
        // A null repetitiveMeals leaves fenroMex null in the model.
        val fenroMexModel = this.repetitiveMeals?.toModel(mealID)
        return MealModel(
            mealID = mealID,
            dailyRecordID = dailyRecordID,
            registrationDate = this.realRegistrationDate,
            targetCalories = this.targetCalories,
            targetProteins = this.targetProteins,
            targetCarbs = this.targetCarbs,
            targetFats = this.targetFats,
            caloriesAccuracy = this.caloriesAccuracy,
            mealLimitsModel = this.mealLimitsModel.toMealLimitsModel(),
            mealTypeModel = this.mealTypeModel.toMealType(),
            fenroMex = fenroMexModel,
            draftItems = this.draftItems?:listOf(),
            pictureURL = this.pictureURL,
            cardRotation = this.cardRotation,
            cardScale = this.cardScale,
            cardOffsetX = this.cardOffsetX,
            cardOffsetY = this.cardOffsetY,
            pictureUri = this.pictureUri,
            didDismissCopyView = this.didDismissCopyView,
            orderSelected = this.order
        )
    }
    /**
     * Each item's plan entry is built from a fresh toMealModel result, so the meal model is
     * rebuilt once per item; quick items are not part of the request.
     */
    fun toMealObvaBexRequest(userID: String, dailyRecordID: String): MealSolverRequest {
        val foodPlanItems = foods.map { it.toFoodModel().toFoodPlanItemSync(toMealModel(userID, dailyRecordID)) }
        val recipePlanItems = recipes.map { recipe ->
            Log.d("Recipe_ObvaBex", recipe.name)
            recipe.toRecipeModel().toRecipePlanItemSync(toMealModel(userID, dailyRecordID))
        }
        val plannerFoodPlanItems = plannerFoods.map { it.toPlannerFoodModel().toPlannerFoodPlanItemSync(toMealModel(userID, dailyRecordID)) }
        return MealSolverRequest(
            this.mealTypeModel.id,
            this.targetCalories,
            this.targetProteins,
            this.targetCarbs,
            this.targetFats,
            ArrayList(foodPlanItems + recipePlanItems + plannerFoodPlanItems)
        )
    }
    fun toMigrate():MealToMigrate{
        return MealToMigrate(
            this.uid,
           this.targetCalories,
            this.targetProteins,
            this.targetCarbs,
            this.targetFats,
            this.mealTypeModel
        )
    }

    override fun toString(): String {
        return super.toString()
    }
    fun upperCalTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingUpperCal() * percentage
    }
    fun upperCarbTargetBasedOnPercentage(percentage: Double,macrosDistribution: String): Double {
        return this.remainingUpperCarb(macrosDistribution) * percentage
    }
    fun upperFatTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingUpperFat() * percentage
    }
    fun upperProtTargetBasedOnPercentage(percentage: Double): Double {
        return this.remainingUpperProt() * percentage
    }
    /**
     * Finds items by uniqueID and replaces them in the list of the existing item's kind. The
     * replacement must be the same kind: if it is not, the cast throws ClassCastException.
     * PlannerFood is matched before Food for the same reason as in addMealItems.
     */
    fun updateMealItem(mealItemToUpdate: MealItem) {
        fetchMealItems().forEachIndexed{index, mealItem ->
            if (mealItemToUpdate.uniqueID ==  mealItem.uniqueID){
                when(mealItem){
                    is PlannerFood ->{
                        val k = plannerFoods.indexOfFirst { it.uniqueID == mealItem.uniqueID }
                        plannerFoods[k] = mealItemToUpdate as PlannerFood}
                    is Food ->{
                        val k = foods.indexOfFirst { it.uniqueID == mealItem.uniqueID }
                        foods[k] = mealItemToUpdate as Food }
                    is Recipe ->{
                        val k = recipes.indexOfFirst { it.uniqueID == mealItem.uniqueID }
                        recipes[k] = mealItemToUpdate as Recipe }
                    is QuickItem ->{
                        val k = quickItems.indexOfFirst { it.uniqueID == mealItem.uniqueID }
                        quickItems[k] = mealItemToUpdate as QuickItem }
                }
            }
        }
    }
    //region Computed properties
    val allFoodsAndPlannerFoods: ArrayList<Food>
        get() {
        // Foods, then every recipe's ingredient foods, then planner foods; quick items are
        // excluded.
        val allOnlyFoods = arrayListOf<Food>()

            allOnlyFoods.addAll(this.foods)
            this.recipes.forEach { allOnlyFoods.addAll(it.foods) }
            allOnlyFoods.addAll(this.plannerFoods)
            return allOnlyFoods
    }
    val fetchAllFoodsOfAllMeals:List<PlannerFood>
    get() {
            // Throws if mCurrentDailyRecord is null. The result is the PlannerFood entries from
            // g_2.g0 applied to the record's meal list, and it is evaluated again on each read, so
            // each daily-limit filter sees the record as it is at that moment.
            return g_2.g0(mCurrentDailyRecord!!.mealProgress.meals).filterIsInstance<PlannerFood>()
    }
    /**
     * Matches on the meal type name string rather than the id, so a type whose name is none of the
     * five listed throws InconsistentData.
     */
    @get:Throws(Failure.InconsistentData::class)
    val fetchMealTagToRecipeService: String
        get() {
            return  when (this.mealTypeModel.name) {
                "Desayuno" ->{"breakfast"}
                "Media Mañana" ->{"midmorning"}
                "Almuerzo" ->{"lunch"}
                "Media Tarde" ->{"midAfternoon"}
                "Cena" -> {"dinner"}
                else -> {throw Failure.InconsistentData()}
            }
        }
    /**
     * Recipe ingredient foods first, then the meal's own foods; planner foods and quick items are
     * excluded.
     */
    val fetchOnlyFoods : ArrayList<Food>
        get(){
            val allOnlyFoods = arrayListOf<Food>()

            val onlyRecipesFoods = arrayListOf<Food>()


            this.recipes.forEach { recipe->
                onlyRecipesFoods.addAll(recipe.foods)

            }

            allOnlyFoods.addAll(onlyRecipesFoods)
            allOnlyFoods.addAll(this.foods)


            return allOnlyFoods

        }
    /**
     * Counts only eaten items: eaten foods, eaten planner foods and the ingredients of eaten
     * recipes, not the recipes themselves.
     */
    val foodsPlannerFoodsAndIngredientes : ArrayList<Food>
        get(){

            val allOnlyFoods = arrayListOf<Food>()

            val onlyFoods = arrayListOf<Food>()
            val onlyPlannerFoods = arrayListOf<PlannerFood>()
            val onlyRecipes = arrayListOf<Recipe>()
            val onlyRecipesFoods = arrayListOf<Food>()



            this.foods.forEach { if (it.isEaten) onlyFoods.add(it)}
            this.plannerFoods.forEach {if (it.isEaten) onlyPlannerFoods.add(it)}
            this.recipes.forEach { if (it.isEaten) onlyRecipes.add(it)}

            onlyRecipes.forEach { onlyRecipesFoods.addAll(it.foods)}

            allOnlyFoods.addAll(onlyFoods)
            allOnlyFoods.addAll(onlyPlannerFoods)
            allOnlyFoods.addAll(onlyRecipesFoods)


            return allOnlyFoods

        }
    val fromShareEvent:String
        get() {
            // Unknown type ids yield an empty string here, whereas mealTypeForRechangesToLogEvent
            // and mealTypeSnakeCase throw InconsistentData.
            return  when(this.mealTypeModel.id){
                0 ->{ "breakfast"  }
                1 ->{ "snacks"  }
                2 ->{  "lunch"  }
                3 ->{ "snacks2"  }
                4 -> {  "dinner"  }
                else -> { ""  }
            }
        }
    val id: Int
    get() {
        return this.mealTypeModel.id
    }
    /**
     * True when the highest selected meal type id is 2, meaning no later meal type is selected.
     * Throws if mUser, its diet or selectedMealTypes is null (through !!), and first() throws when
     * the list is empty.
     */
    val lastMealIsLunch: Boolean
        get() {
            val dailyMeals = this.mUser?.diet?.selectedMealTypes?.sortedByDescending { it }
            val lastMealType = dailyMeals!!.first()
            // 2 is the lunch meal type id
            return  lastMealType == 2
        }

    /**
     * Starts from a label with the default nutrients and units, then adds the label of each eaten
     * item through plus; quick items use their own fetchNutritionalLabel.
     */
    val mealProgressNutritionData: NutritionLabel
        get(){
            var nutritionLabel = NutritionLabel().copy(
                nutrients = Nutrients.defaultNutrientsWithUnitTypes()
            )
            this.foods.forEach { if (it.isEaten) nutritionLabel += it.fetchNutritionLabelCalculated() }
            this.recipes.forEach { if (it.isEaten) nutritionLabel += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()) }
            this.quickItems.forEach { if (it.isEaten) nutritionLabel += it.fetchNutritionalLabel() }
            this.plannerFoods.forEach { if (it.isEaten) nutritionLabel += it.fetchNutritionLabelCalculated() }
            return nutritionLabel
        }
    /**
     * Target ±10% as floats. Example: target 500 gives 450..550.
     */
    val mealTargetRangeCalories: ClosedFloatingPointRange<Float>
        get(){
            val minRange = (this.targetCalories * 0.9).toFloat()
            val maxRange = (this.targetCalories * 1.1).toFloat()
            return minRange..maxRange
        }

    val mealTypeForRechangesToLogEvent : String
        get() {
            return  when(this.mealTypeModel.id){
                0                  ->{ "breakfast" }
                1         ->{ "snacks" }
                2                      ->{ "lunch" }
                3  ->{ "snacks2" }
                4                     -> { "dinner" }
                else -> {throw Failure.InconsistentData()}
            }
        }
    val mealTypeSnakeCase : String
        get() {
            return  when(this.mealTypeModel.id){
                0 ->{ "breakfast"  }
                1 ->{ "mid_morning"  }
                2 ->{  "lunch"  }
                3 ->{ "mid_afternoon"  }
                4 -> {  "dinner"  }
                else -> { throw Failure.InconsistentData() }
            }
        }
    val numberOfMealsItems: Int
        get() {
           return this.foods.count() + this.recipes.count() + this.quickItems.count() + this.plannerFoods.count()
        }


    /**
     * Like totalCalories but counts only items marked as eaten.
     */
    val progressCalories: Double
        get() {
            var calories = 0.0
            foods.forEach { if (it.isEaten) calories += it.fetchNutritionLabelCalculated().calories }
            recipes.forEach { if (it.isEaten) calories += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories }
            quickItems.forEach { if (it.isEaten) calories += it.calories }
            plannerFoods.forEach { if (it.isEaten) calories += it.fetchNutritionLabelCalculated().calories }
            return calories
        }

    /**
     * Rebuilds the meal's date from dailyRecordID, not from registrationDateUTC: the first four
     * characters are dropped and the rest split on "_" into day, month and year. An id shorter
     * than four characters or with non-numeric parts throws.
     */
    val realRegistrationDate: Date
        get() {
            val idParsed = dailyRecordID.substring(4, dailyRecordID.count())
            val idComponents = idParsed.split("_")
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = idComponents[0].toInt()
            // The id holds months from 1, while Calendar.MONTH counts from 0, hence the minus one.
            calendar[Calendar.MONTH] = idComponents[1].toInt() - 1
            calendar[Calendar.YEAR] = idComponents[2].toInt()
            // Only day, month and year are set, so the time of day comes from the moment of the
            // call in the device's default time zone.
            return calendar.time
        }

    /**
     * Target scaled by one plus the meal's upper limit. Example: 500 kcal with upperLimitCalories
     * 0.1 gives 550. The three limits below work the same way for carbs, fats and proteins.
     */
    val targetCaloriesLimit: Double
        get() {

            return  this.targetCalories * (this.mealLimitsModel.upperLimitCalories + 1)
        }
    val targetCarbsLimit: Double
        get() {

            return  this.targetCarbs * (this.mealLimitsModel.upperLimitCarbs + 1)
        }
    val targetFatsLimit: Double
        get() {

            return  this.targetFats * (this.mealLimitsModel.upperLimitFats + 1)
        }
    val targetProtLimit: Double
        get() {

            return  this.targetProteins * (this.mealLimitsModel.upperLimitProteins + 1)
        }

    /**
     * Picks the wider of ±10% and ±50 kcal on each side, then converts to kilojoules when the
     * session user prefers them.
     */
    val targetRangeCaloriesMealSuggestions: Pair<Double, Double>
        get() {
            // Example: target 300 gives min(270, 250) = 250 and max(330, 350) = 350; target 800
            // gives 720 and 880, so the percentage wins above 500 kcal.
            val targetCaloriesMinSuggestionsRange = min(this.targetCalories * 0.9, this.targetCalories - 50)
            val targetCaloriesMaxSuggestionsRange = max(this.targetCalories * 1.1, this.targetCalories + 50)
            return if (UserSession.currentUser?.preferences?.metricPreferences?.isKj == true){
                Pair(UnitConverter.caloriesToKilojoules(targetCaloriesMinSuggestionsRange), UnitConverter.caloriesToKilojoules(targetCaloriesMaxSuggestionsRange))
            }else{
                Pair(targetCaloriesMinSuggestionsRange, targetCaloriesMaxSuggestionsRange)
            }
        }
    /**
     * Recomputes every call; recipes are brought up to date through
     * updatingFoodValuesByRecipeServingAndNumberOfServings before their label is read, and quick
     * items add their stored calories.
     */
    val totalCalories: Double
        get() {
            var calories = 0.0
            foods.forEach { calories += it.fetchNutritionLabelCalculated().calories }
            recipes.forEach { calories += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories }
            quickItems.forEach { calories += it.calories }
            plannerFoods.forEach { calories += it.fetchNutritionLabelCalculated().calories }
            return calories
        }
    /**
     * Rounds to the nearest whole number after any kilojoule conversion; a missing session user or
     * preference counts as calories.
     */
    val totalCaloriesWithSelectedMetric: Int
        get() {

            val isKj = UserSession.currentUser?.preferences?.metricPreferences?.isKj ?: false
            if (isKj){
                return UnitConverter.caloriesToKilojoules(this.totalCalories).roundToInt()
            }
            return this.totalCalories.roundToInt()
        }
    /**
     * Reads each recipe's label from its current foods without first updating them for the
     * selected serving; the other WithoutUpdatingRecipes totals do the same.
     */
    val totalCaloriesWithoutUpdatingRecipes: Double
        get() {
            var calories = 0.0
            foods.forEach { calories += it.fetchNutritionLabelCalculated().calories }

            recipes.forEach { calories += it.fetchNutritionLabelCalculated(it.foods).calories }
            quickItems.forEach { calories += it.calories }
            plannerFoods.forEach { calories += it.fetchNutritionLabelCalculated().calories }
            return calories
        }
    val totalCarbs: Double
        get() {
            var carbs = 0.0
            foods.forEach { carbs += it.fetchNutritionLabelCalculated().carbs ?: 0.0 }
            recipes.forEach { carbs += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).carbs ?: 0.0 }
            quickItems.forEach { carbs += it.carbs ?: 0.0 }
            plannerFoods.forEach { carbs += it.fetchNutritionLabelCalculated().carbs ?: 0.0 }
            return carbs
        }
    /**
     * Under "Keto" the net-carb total is shown, otherwise total carbs, both rounded to whole
     * grams.
     */
    val totalCarbsWithSelectedMetric: Int
        get() {
            return  if (UserSession.currentUser?.preferences?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto"){
                this.totalNetCarbs.roundToInt()
            }else{
                this.totalCarbs.roundToInt()
            }
        }
    val totalCarbsWithoutUpdatingRecipes: Double
        get() {
            var carbs = 0.0
            foods.forEach { carbs += it.fetchNutritionLabelCalculated().carbs ?: 0.0 }
            recipes.forEach { carbs += it.fetchNutritionLabelCalculated(it.foods).carbs ?: 0.0 }
            quickItems.forEach { carbs += it.carbs ?: 0.0 }
            plannerFoods.forEach { carbs += it.fetchNutritionLabelCalculated().carbs ?: 0.0 }
            return carbs
        }
    val totalFats: Double
        get() {
            var fats = 0.0
            foods.forEach { fats += it.fetchNutritionLabelCalculated().fats ?: 0.0 }
            recipes.forEach { fats += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).fats ?: 0.0 }
            quickItems.forEach { fats += it.fats ?: 0.0 }
            plannerFoods.forEach { fats += it.fetchNutritionLabelCalculated().fats ?: 0.0 }
            return fats
        }
    val totalFatsWithoutUpdatingRecipes: Double
        get() {
            var fats = 0.0
            foods.forEach {fats += it.fetchNutritionLabelCalculated().fats ?: 0.0 }
            recipes.forEach { fats += it.fetchNutritionLabelCalculated(it.foods).fats ?: 0.0 }
            quickItems.forEach { fats += it.fats ?: 0.0 }
            plannerFoods.forEach { fats += it.fetchNutritionLabelCalculated().fats ?: 0.0 }
            return fats
        }
    /**
     * Net carbs per item are carbs minus fiber, floored at 0 so high-fiber items cannot reduce the
     * total. Quick items add their full carbs, since only their carb value is read.
     */
    val totalNetCarbs: Double
        get() {
            var netCarbs = 0.0
            foods.forEach { netCarbs += (it.fetchNutritionLabelCalculated().carbs - (it.fetchNutritionLabelCalculated().fiber ?:0.0)).coerceAtLeast(0.0)}
            recipes.forEach {
                val recipeServings = it.updatingFoodValuesByRecipeServingAndNumberOfServings()
                netCarbs += (it.fetchNutritionLabelCalculated(recipeServings).carbs - (it.fetchNutritionLabelCalculated(recipeServings).fiber ?: 0.0)).coerceAtLeast(0.0)
            }
            quickItems.forEach { netCarbs += it.carbs ?: 0.0 }
            plannerFoods.forEach { netCarbs += (it.fetchNutritionLabelCalculated().carbs - (it.fetchNutritionLabelCalculated().fiber ?: 0.0)).coerceAtLeast(0.0) }
            return netCarbs
        }
    val totalProteins: Double
        get() {
            var proteins = 0.0
            foods.forEach { proteins += it.fetchNutritionLabelCalculated().proteins ?: 0.0 }
            recipes.forEach { proteins += it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).proteins ?: 0.0 }
            quickItems.forEach { proteins += it.proteins ?: 0.0 }
            plannerFoods.forEach { proteins += it.fetchNutritionLabelCalculated().proteins ?: 0.0 }
            return proteins
        }
    val totalProteinsWithoutUpdatingRecipes: Double
        get() {
            var proteins = 0.0
            foods.forEach { proteins += it.fetchNutritionLabelCalculated().proteins ?: 0.0 }
            recipes.forEach { proteins += it.fetchNutritionLabelCalculated(it.foods).proteins ?: 0.0 }
            quickItems.forEach { proteins += it.proteins ?: 0.0 }
            plannerFoods.forEach { proteins += it.fetchNutritionLabelCalculated().proteins ?: 0.0 }
            return proteins
        }
    //endregion


    companion object{
        const val DOT  = "•"
        /**
         * Prefix placed before each line in fetchDraftItemsWithBulletFormat: the bullet followed
         * by a tab and a space.
         */
        const val DOT_SPACE  = "${DOT}\t "
        // Meal type ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
        val principalMeals = listOf( 0, 1, 2 , 4)
        
        /**
         * Meal type ids 0 to 4; createMeal and fetchUnSelectedMeals derive the unselected types
         * from this list.
         */
        val allTypesOfMeals = arrayListOf(
            0 ,
            1,
            2,
            3,
            4
        )


        /**
         * Builds a plain Meal where every argument has a default: empty lists, zero targets, the
         * current time, card scale 1 and null order.
         */
        fun create(
            uid: Int = 0,
            dailyRecordID: String = "",
            targetCalories: Double = 0.0,
            targetProteins: Double = 0.0,
            targetCarbs: Double = 0.0,
            targetFats: Double = 0.0,
            registrationDateUTC: Date = Date(),
            caloriesAccuracy: Double = 0.0,
            mealLimitsModel: MealLimits = MealLimits.create(),
            mealTypeModel: MealType = MealType.create(),
            foods: ArrayList<Food> = arrayListOf(),
            recipes: ArrayList<Recipe> = arrayListOf(),
            quickItems: ArrayList<QuickItem> = arrayListOf(),
            plannerFoods: ArrayList<PlannerFood> = arrayListOf(),
            repetitiveMeals: RepetitiveMeals? = null,
            draftItems: List<String>? = null,
            plannerSuggestionTypeGenerated: String? = null,
            pictureURL: String? = null,
            cardRotation: Float = 0f,
            cardScale: Float = 1f,
            cardOffsetX: Float = 0.0f,
            cardOffsetY: Float = 0.0f,
            pictureUri: String? = null,
            didDismissCopyView: Boolean = false,
            order: Int? = null
        ) = Meal(
            uid = uid,
            dailyRecordID = dailyRecordID,
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats,
            registrationDateUTC = registrationDateUTC,
            caloriesAccuracy = caloriesAccuracy,
            mealLimitsModel = mealLimitsModel,
            mealTypeModel = mealTypeModel,
            foods = foods,
            recipes = recipes,
            quickItems = quickItems,
            plannerFoods = plannerFoods,
            repetitiveMeals = repetitiveMeals,
            draftItems = draftItems,
            plannerSuggestionTypeGenerated = plannerSuggestionTypeGenerated,
            pictureURL = pictureURL,
            cardRotation = cardRotation,
            cardScale = cardScale,
            cardOffsetX = cardOffsetX,
            cardOffsetY = cardOffsetY,
            pictureUri = pictureUri,
            didDismissCopyView = didDismissCopyView,
            order = order
        )
        /**
         * Returns a ComplementaryMeal with uid 998, targets of −1 and empty lists, dated now and
         * tied to today's daily record id for the user.
         */
        fun createDummyMealIngridients(user: User):Meal{
           return ComplementaryMeal(
               uid = 998,
               dailyRecordID = DailyRecordModel.generateDailyRecordIDModel(Date(),user.userID),
               targetCalories = -1.0,
               targetProteins = -1.0,
               targetCarbs = -1.0,
               targetFats = -1.0,
               registrationDateUTC = Date(),
               caloriesAccuracy = 0.0,
               mealLimitsModel= MealLimits.mealLimitisFactory(998),
               mealTypeModel = MealType.mealTypeFactory(998),
               foods = arrayListOf(),
               recipes = arrayListOf(),
               quickItems = arrayListOf(),
               plannerFoods = arrayListOf(),
               repetitiveMeals = null,
               draftItems = null,
               pictureURL = null,
               cardRotation = 0f,
               cardScale = 1f,
               cardOffsetX = 0f,
               cardOffsetY = 0f,
               pictureUri = null,
               didDismissCopyView = false,
               order = 0
           )
        }
        /**
         * Builds an empty meal of the requested type with targets taken from the daily record's
         * targets times the meal's proportion. uid is set to the type id, limits and type model
         * come from their factories, and an unknown type throws UnknownError.
         */
        fun createMeal(dailyRecord: DailyRecord, mealTypeToCreate: Int, user: User, context:Context):Meal{


            val selectedMealTypes = user.diet.selectedMealTypes
            // Types the user did not select, whose base portions are then redistributed over the
            // selected ones.
            val mealsToDistribute = allTypesOfMeals.sortedBy { it }.filter { allTypeOfMeal -> !selectedMealTypes.contains(allTypeOfMeal) }
            val valueToSubtract = mealsToDistribute.sumOf { fetchBasePortion(it) }
            val mealTypeBasePortion = fetchBasePortion(mealTypeToCreate)
            // Example: with types 0, 2 and 4 selected, types 1 and 3 give 0.2 to subtract, so
            // lunch gets 0.325 / 0.8 = 0.40625.
            val calculatedProportion = mealTypeBasePortion / (1 - valueToSubtract)
            val order = MealProportions.fetchOrder(mealTypeToCreate,user,context)
            // A proportion stored in the user's diet for this type takes precedence over the
            // calculated one.
            val proportion = user.diet.mealProportions.firstOrNull { it.mealType == mealTypeToCreate }?.proportion?.toDouble() ?: calculatedProportion.toFloat().toDouble()
            // Each target is rounded to a whole number; roundToInt rounds halves up, so 2000 ×
            // 0.40625 = 812.5 becomes 813 kcal.
            val newMealCalories = (dailyRecord.mealProgress.targetCalories * proportion).roundToInt().toDouble()
            val newMealCarbs = (dailyRecord.mealProgress.targetCarbs * proportion).roundToInt().toDouble()
            val newMealFats = (dailyRecord.mealProgress.targetFats * proportion).roundToInt().toDouble()
            val newMealProts = (dailyRecord.mealProgress.targetProteins * proportion).roundToInt().toDouble()

            when(mealTypeToCreate){
                0 ->{
                    return Breakfast(uid = mealTypeToCreate,dailyRecordID = dailyRecord.dailyRecordID, targetCalories = newMealCalories,
                        targetProteins = newMealProts, targetCarbs = newMealCarbs,
                        targetFats = newMealFats, registrationDateUTC = dailyRecord.realRegistrationDate, caloriesAccuracy = 0.0,

                        mealLimitsModel = MealLimits.mealLimitisFactory(mealTypeToCreate),
                        mealTypeModel = MealType.mealTypeFactory(mealTypeToCreate),
                        foods = arrayListOf(),
                        recipes = arrayListOf(),
                        quickItems = arrayListOf(),
                        plannerFoods = arrayListOf(),
                        repetitiveMeals = null,
                        draftItems = null,
                        pictureURL = null,
                        cardRotation = 0f,
                        cardScale = 1f,
                        cardOffsetX = 0f,
                        cardOffsetY = 0f,
                        pictureUri = null,
                        didDismissCopyView = false,
                        order = order)
                }
                1 ->{
                    return MidMorning(uid = mealTypeToCreate,dailyRecordID = dailyRecord.dailyRecordID, targetCalories = newMealCalories,
                        targetProteins = newMealProts, targetCarbs = newMealCarbs,
                        targetFats = newMealFats, registrationDateUTC = dailyRecord.realRegistrationDate, caloriesAccuracy = 0.0,

                        mealLimitsModel = MealLimits.mealLimitisFactory(mealTypeToCreate),
                        mealTypeModel = MealType.mealTypeFactory(mealTypeToCreate),
                        foods = arrayListOf(),
                        recipes = arrayListOf(),
                        quickItems = arrayListOf(),
                        plannerFoods = arrayListOf(),
                        repetitiveMeals = null,
                        draftItems = null,
                        pictureURL = null,
                        cardRotation = 0f,
                        cardScale = 1f,
                        cardOffsetX = 0f,
                        cardOffsetY = 0f,
                        pictureUri = null,
                        didDismissCopyView = false,
                        order = order)
                }
                2 ->{
                    return Lunch(uid = mealTypeToCreate,dailyRecordID = dailyRecord.dailyRecordID, targetCalories = newMealCalories,
                        targetProteins = newMealProts, targetCarbs = newMealCarbs,
                        targetFats = newMealFats, registrationDateUTC = dailyRecord.realRegistrationDate, caloriesAccuracy = 0.0,

                        mealLimitsModel = MealLimits.mealLimitisFactory(mealTypeToCreate),
                        mealTypeModel = MealType.mealTypeFactory(mealTypeToCreate),
                        foods = arrayListOf(),
                        recipes = arrayListOf(),
                        quickItems = arrayListOf(),
                        plannerFoods = arrayListOf(),
                        repetitiveMeals = null,
                        draftItems = null,
                        pictureURL = null,
                        cardRotation = 0f,
                        cardScale = 1f,
                        cardOffsetX = 0f,
                        cardOffsetY = 0f,
                        pictureUri = null,
                        didDismissCopyView = false,
                        order = order)
                }
                3 ->{
                    return MidAfternoon(uid = mealTypeToCreate,dailyRecordID = dailyRecord.dailyRecordID, targetCalories = newMealCalories,
                        targetProteins = newMealProts, targetCarbs = newMealCarbs,
                        targetFats = newMealFats, registrationDateUTC = dailyRecord.realRegistrationDate, caloriesAccuracy = 0.0,

                        mealLimitsModel = MealLimits.mealLimitisFactory(mealTypeToCreate),
                        mealTypeModel = MealType.mealTypeFactory(mealTypeToCreate),
                        foods = arrayListOf(),
                        recipes = arrayListOf(),
                        quickItems = arrayListOf(),
                        plannerFoods = arrayListOf(),
                        repetitiveMeals = null,
                        draftItems = null,
                        pictureURL = null,
                        cardRotation = 0f,
                        cardScale = 1f,
                        cardOffsetX = 0f,
                        cardOffsetY = 0f,
                        pictureUri = null,
                        didDismissCopyView = false,
                        order = order)
                 }
                4 ->{
                    return Dinner(uid = mealTypeToCreate,dailyRecordID = dailyRecord.dailyRecordID, targetCalories = newMealCalories,
                        targetProteins = newMealProts, targetCarbs = newMealCarbs,
                        targetFats = newMealFats, registrationDateUTC = dailyRecord.realRegistrationDate, caloriesAccuracy = 0.0,

                        mealLimitsModel = MealLimits.mealLimitisFactory(mealTypeToCreate),
                        mealTypeModel = MealType.mealTypeFactory(mealTypeToCreate),
                        foods = arrayListOf(),
                        recipes = arrayListOf(),
                        quickItems = arrayListOf(),
                        plannerFoods = arrayListOf(),
                        repetitiveMeals = null,
                        draftItems = null,
                        pictureURL = null,
                        cardRotation = 0f,
                        cardScale = 1f,
                        cardOffsetX = 0f,
                        cardOffsetY = 0f,
                        pictureUri = null,
                        didDismissCopyView = false,
                        order = order)
                }
                else -> {
                    throw Failure.UnknownError("Se esta intentando crear un meal con un ID que no existe")
                }
            }
        }
        /**
         * Base portions per type: 0.25, 0.10, 0.325, 0.10 and 0.225, which add up to 1.0; any
         * other id gets 0.0.
         */
        fun fetchBasePortion( mealType: Int):Double{
            return when(mealType){
                0 ->{.25}
                1 ->{.10}
                2 ->{.325}
                3 ->{.10}
                4 -> { .225 }
                else -> {0.0}
            }
        }
        /**
         * Returns the types the user has not selected; when nothing is selected every type counts
         * as unselected.
         */
        fun fetchUnSelectedMeals(user: User):List<Int>{
            val selectedMealTypes = user.diet.selectedMealTypes
            return allTypesOfMeals.sortedBy { it }.filter { allTypeOfMeal -> !(!selectedMealTypes.isEmpty() && selectedMealTypes.contains(allTypeOfMeal)) }

        }
        /**
         * Builds the id from the meal's type id rather than its uid.
         */
        fun generateMealUID(userID: String, meal: Meal, registrationDate: Date): String {
            return MealModel.generateMealModelID(userID, registrationDate, meal.mealTypeModel.id)
        }
        /**
         * Checks day calories first, then proteins, carbs and fats; the first failure throws
         * MealGenerationTimeExpired and the rest are skipped.
         */
        @Throws(Failure.MealGenerationTimeExpired::class)
        fun validateCaloriesAndMacrosToAllDay(meals:ArrayList<Meal>, user: User, dailyRecord: DailyRecord, context:Context){
            validateCaloriesWithMealsToAllDay(meals, dailyRecord)
            validateMacrosWithMealsToAllDay(meals, user, dailyRecord, context)

        }

        @Throws(Failure.MealGenerationTimeExpired::class)
        private fun validateCaloriesWithMealsToAllDay(meals:ArrayList<Meal>, dailyRecord: DailyRecord){
            // The sum of all meals' calories must be within ±10% of the daily target, inclusive.
            // Example: a daily target of 2000 accepts 1800 to 2200, and 2250 (0.125) throws.
            val dailyTarget = dailyRecord.mealProgress.targetCalories
            var resultCalories = 0.0
            meals.forEach { meal -> resultCalories += meal.totalCalories }
            val relativeChange = (resultCalories - dailyTarget) / dailyTarget

            val dayLimitUpper = 0.1
            val dayLimitLower = -0.1
            if (relativeChange < dayLimitLower || relativeChange > dayLimitUpper){
                println("fallo en change calories MEALS ${relativeChange}")
                throw Failure.MealGenerationTimeExpired()
            }

        }
        /**
         * Under "Keto" the meals' net carbs are summed, otherwise total carbs; the result is
         * checked against the day carb limits for that distribution, inclusive. Requires non-null
         * preferences.
         */
        @Throws(Failure.MealGenerationTimeExpired::class)
        private fun validateCarbsWithMealsForAllDay(meals:ArrayList<Meal>, user: User, dailyRecord: DailyRecord, context:Context){
            val dailyTarget = dailyRecord.mealProgress.targetCarbs
            var resultCarbs = 0.0
            if (user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto"){
                meals.forEach { meal ->
                    resultCarbs  += meal.totalNetCarbs
                }
            }
            else{
                meals.forEach { meal ->
                    resultCarbs  += meal.totalCarbs
                }
            }
            val relativeChange = (resultCarbs - dailyTarget) / dailyTarget
            val dayLimitLower = MealLimits.fetchDayLowerLimitCarbs(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            val dayLimitUpper = MealLimits.fetchDayUpperLimitCarbs(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            Log.d("upperCarbs",dayLimitUpper.toString())
            Log.d("lowerCarbs",dayLimitLower.toString())


            if (relativeChange < dayLimitLower || relativeChange > dayLimitUpper){
                println("fallo en change carbs MEALS ${relativeChange}")
                throw Failure.MealGenerationTimeExpired()
            }

        }
        @Throws(Failure.MealGenerationTimeExpired::class)
        private fun validateFatsWithMealsForAllDay(meals:ArrayList<Meal>, user: User, dailyRecord: DailyRecord, context:Context){
            val dailyTarget = dailyRecord.mealProgress.targetFats
            var resultFats = 0.0
            meals.forEach { meal -> resultFats  += meal.totalFats }
            val relativeChange = (resultFats - dailyTarget) / dailyTarget
            val dayLimitLower = MealLimits.fetchLowerLimitFats(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            val dayLimitUpper = MealLimits.fetchUpperLimitFats(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            Log.d("lowerFats",dayLimitLower.toString())
            Log.d("upperFsats",dayLimitUpper.toString())
            if (relativeChange < dayLimitLower || relativeChange > dayLimitUpper){
                println("fallo en change fats MEALS ${relativeChange}")
                throw Failure.MealGenerationTimeExpired()
            }

        }
        /**
         * Day protein bounds are exclusive, so a change exactly on a limit throws, while the carb
         * and fat day checks accept values on their bounds.
         */
        @Throws(Failure.MealGenerationTimeExpired::class)
        private fun validateProtsWithMealsForAllDay(meals:ArrayList<Meal>, user: User, dailyRecord: DailyRecord, context:Context){
            val dailyTarget = dailyRecord.mealProgress.targetProteins
            var resultProteins = 0.0
            meals.forEach { meal -> resultProteins  += meal.totalProteins }
            val relativeChange = (resultProteins - dailyTarget) / dailyTarget
            val dayLimitLower = MealLimits.fetchDayLowerLimitProts(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            val dayLimitUpper = MealLimits.fetchDayUpperLimitProts(user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)

            Log.d("lowerProteins",dayLimitLower.toString())
            Log.d("upperProteins",dayLimitUpper.toString())


            if (relativeChange <= dayLimitLower || relativeChange >= dayLimitUpper){
                println("fallo en change PROTEINS MEALS ${relativeChange}")
                throw Failure.MealGenerationTimeExpired()
            }
        }
        /**
         * Order is proteins, carbs, fats; the first failure stops the rest.
         */
        @Throws(Failure.MealGenerationTimeExpired::class)
        private fun validateMacrosWithMealsToAllDay(meals:ArrayList<Meal>, user: User, dailyRecord: DailyRecord, context:Context){
            validateProtsWithMealsForAllDay(meals, user, dailyRecord, context)
            validateCarbsWithMealsForAllDay(meals, user, dailyRecord, context)
            validateFatsWithMealsForAllDay(meals, user, dailyRecord, context)

        }
    }


    /** The day of the year (1-366) of [registrationDateUTC], read in UTC. */
    val dayNumberOfYear: Int
        get() = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply { time = registrationDateUTC }
            .get(java.util.Calendar.DAY_OF_YEAR)
}
