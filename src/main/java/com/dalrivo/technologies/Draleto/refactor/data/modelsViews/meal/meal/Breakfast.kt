/*
 * Builds a breakfast suggestion for the planner in one of two ways: it picks one recipe from the
 * helper's candidates and fits its foods to this meal, or it assembles single foods per macro
 * group from the foods the user selected for breakfast. addMealItems is the entry point. It calls
 * deleteMealItems, then loads the user, the daily record and the selected breakfast foods from the
 * ExchangeFoodHelper into inherited state (mUser, mCurrentDailyRecord,
 * mPlannerFoodsSelectedByUser), and then dispatches on the suggestion type. Each add helper
 * filters candidates, picks one at random, scales it toward an upper target for its macro, stamps
 * a meal UID and appends it to plannerFoods. The helpers force-unwrap that state, so they must run
 * only after addMealItems has set it.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import android.util.Log
import app.notifications4.deepCopySerializable
import app.notifications4.formatDateUtc
import app.permission.ExchangeFoodHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.util.Date
import java.util.Random

/**
 * Every constructor property overrides one in MainMeal and is passed through in the same order. As
 * a data class, its equals, hashCode and copy cover only these constructor properties, not the
 * inherited planner state.
 */
data class Breakfast(
    override val uid: Int,
    override var dailyRecordID: String,
    override var targetCalories: Double,
    override var targetProteins: Double,
    override var targetCarbs: Double,
    override var targetFats: Double,
    override var registrationDateUTC: Date,
    override val caloriesAccuracy: Double,
    override val mealLimitsModel: MealLimits,
    override val mealTypeModel: MealType,
    override var foods: ArrayList<Food>,
    override var recipes: ArrayList<Recipe>,
    override val quickItems: ArrayList<QuickItem>,
    override var plannerFoods: ArrayList<PlannerFood>,
    override var repetitiveMeals: RepetitiveMeals?,
    override var draftItems: List<String>?,
    override var pictureURL: String?,
    override var cardRotation: Float,
    override var cardScale: Float,
    override var cardOffsetX: Float,
    override var cardOffsetY: Float,
    override var pictureUri: String?,
    override var didDismissCopyView: Boolean,
    override var order: Int?
) : MainMeal(uid, dailyRecordID, targetCalories, targetProteins, targetCarbs, targetFats, registrationDateUTC, caloriesAccuracy, mealLimitsModel,
    mealTypeModel, foods, recipes, quickItems, plannerFoods, repetitiveMeals, draftItems, pictureURL, cardRotation, cardScale, cardOffsetX,
    cardOffsetY, pictureUri, didDismissCopyView, order) {

    /**
     * Share of the whole day's target calories that comes from protein, at 4 kcal per gram. For
     * example, 150 g and 2000 kcal give 600/2000 = 0.3. It throws if mCurrentDailyRecord is null,
     * and with Double math a zero calorie target yields Infinity or NaN.
     */
    val proteinPercentageAllDay
        get()= (mCurrentDailyRecord!!.mealProgress.targetProteins*4)/(mCurrentDailyRecord!!.mealProgress.targetCalories)

    /**
     * Same ratio for this meal's own targets. For example, 40 g and 320 kcal give 160/320 = 0.5,
     * which passes the 0.45 threshold in addSingleProtFood.
     */
    val proteinPercentage
        get() = (targetProteins*4)/(targetCalories)

    private val plannerFoodSelectedInBreakfast = listOf<String>()

    /**
     * Each selector is recomputed on every read: it keeps the user's selected foods with the
     * matching macroType string and includeInBreakfast set, maps them through copy() and wraps
     * them in a new ArrayList.
     */
    val selectedBreakFastFats: List<PlannerFood>
        get() = ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Fat" && it.includeInBreakfast }.map { it.copy() })

    val selectedBreakfastBeverages: List<PlannerFood>
        get() = ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Beverage" && it.includeInBreakfast }.map { it.copy() })

    val selectedBreakfastFruits: List<PlannerFood>
        get() = ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Fruit" && it.includeInBreakfast }.map { it.copy() })

    val selectedBreakfastCarbs: List<PlannerFood>
        get() = ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Carb" && it.includeInBreakfast }.map { it.copy() })

    val selectedBreakfastProteins: List<PlannerFood>
        get() = ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Protein" && it.includeInBreakfast }.map { it.copy() })


    /**
     * Returns early unless includeBeverage() allows a beverage. Candidates must pass both
     * filteredFoods and filterByDailyLimits, and the calorie target uses a 0.35 percentage. The
     * resize works on the deepCopySerializable result rather than on the list entry itself.
     */
    private fun addBeverage(){
        if(!includeBeverage()) return
        println("addBerverage")
        val filteredBeverages = filteredFoods(selectedBreakfastBeverages).filterByDailyLimits(mUser!!)
        if (filteredBeverages.isNotEmpty()) {
            val beverage = filteredBeverages.random().deepCopySerializable()
            val targetBeverage = upperCalTargetBasedOnPercentage(0.35)
            // First resizes toward the calorie target, taking into account the meals already in
            // the day's record, then picks a random size. If the final result is null, nothing is
            // added.
            val beverageCalculated = beverage!!.fetchNewObjectBasedOnCalAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetBeverage).fetchNewObjectWithRandomSize()
            if (beverageCalculated != null) {
                beverageCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(beverageCalculated.copy())
            }
        }
    }

    /**
     * Unlike the beverage, carb and fat helpers, fruit candidates skip filterByDailyLimits. The
     * carb target is 60% of the upper value and follows the user's macro distribution type.
     */
    private fun addFruits(){
        if(!includeFruits()) return
        val filteredFruits = filteredFoods(selectedBreakfastFruits)
        if (filteredFruits.isNotEmpty()) {
            val fruit = filteredFruits.random().deepCopySerializable()
            val targetFruit =
                upperCarbTargetBasedOnPercentage(0.6, mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            val fruitCalculated = fruit!!.fetchNewObjectBasedOnCarbsAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetFruit).fetchNewObjectWithRandomSize()
            if (fruitCalculated != null) {
                fruitCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(fruitCalculated)
            }
        }
    }

    /**
     * Aims at the full upper carb target. generateSimpleFoods runs it after addFruits and
     * addBeverage, so the fallback branch can see whether those groups already produced an item.
     */
    private fun addCarbFood() {
        val filteredCarbFoods = filteredFoods(selectedBreakfastCarbs).filterByDailyLimits(mUser!!)
        if (filteredCarbFoods.isNotEmpty()) {
            val carbFood = filteredCarbFoods.random().deepCopySerializable()
            val targetCarb = upperCarbTargetBasedOnPercentage(1.0, mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
            val carbFoodCalculated = carbFood!!.fetchNewObjectBasedOnCarbsAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetCarb).fetchNewObjectWithRandomSize()
            if (carbFoodCalculated != null) {
                carbFoodCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(carbFoodCalculated.copy())
            }
        } else {
            // No carb available: fall back to fruits or beverages not yet in the meal
            val alternatives = mutableListOf<PlannerFood>()
            // Only groups missing from the meal become alternatives. For example, if a fruit was
            // already added but no beverage, only the selected breakfast beverages are candidates.
            if (plannerFoods.all { it.macroType != "Fruit" }) {
                alternatives.addAll(selectedBreakfastFruits)
            }
            if (plannerFoods.all { it.macroType != "Beverage" }) {
                alternatives.addAll(selectedBreakfastBeverages)
            }
            val filteredAlternatives = filteredFoods(alternatives).filterByDailyLimits(mUser!!)
            if (alternatives.isNotEmpty()) {
                val alternative = alternatives.random().deepCopySerializable()
                val targetAlternative = upperCarbTargetBasedOnPercentage(1.0, mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
                Log.d("carbTargettargetDinner", targetAlternative.toString())
                val alternativeCalculated = alternative!!.fetchNewObjectBasedOnCarbsAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetAlternative).fetchNewObjectWithRandomSize()
                if (alternativeCalculated != null) {
                    alternativeCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                    plannerFoods.add(alternativeCalculated.copy())
                }
            }
        }
    }

    /**
     * Fat candidates go through filteredFoods and then filterByDailyLimits, and the chosen food is
     * sized toward the full upper fat target. The log lines report the list size before and after
     * the daily-limit filter.
     */
    private fun addFatFood() {
        Log.d("selectedBreakfastFats", selectedBreakFastFats.size.toString())
        val filteredFatFoods = filteredFoods(selectedBreakFastFats).apply {
            Log.d("filteredSelectedBreakfastFatFoodsBeforeFilter", this.size.toString())

        }.filterByDailyLimits(mUser!!)
        Log.d("filteredSelectedBreakfastFatFoods", filteredFatFoods.size.toString())

        if (filteredFatFoods.isNotEmpty()) {
            val fatFood = filteredFatFoods.random().deepCopySerializable()
            val targetFat = upperFatTargetBasedOnPercentage(1.0)
            Log.d("fatTargettargetDinner", targetFat.toString())
            val fatFoodCalculated = fatFood!!.fetchNewObjectBasedOnFatAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetFat).fetchNewObjectWithRandomSize()
            if (fatFoodCalculated != null) {
                fatFoodCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(fatFoodCalculated.copy())
            }
        }
    }

    /**
     * Always tries one protein food. It tries a second one only when remainingUpperProt() is still
     * above 10 and a coin flip succeeds, which happens about half the time.
     */
    private fun addProtFood() {
        addSingleProtFood(1)
        if (remainingUpperProt() > 10.0 && Random().nextBoolean())
            addSingleProtFood(2)
    }

    /**
     * intent is 1 for the first protein pick and 2 for the optional second one.
     */
    private fun addSingleProtFood(intent: Int) {
        val filteredProteinFoods = ArrayList(filteredFoods(selectedBreakfastProteins))
        Log.d("proteinPercentageAllDay", proteinPercentage.toString())
        // On the second pick, when the meal targets at least 40 g of protein and at least 45% of
        // its calories come from protein, the candidates are widened with selected foods whose
        // firestoreId is in a fixed set. For example, 45 g in 360 kcal gives 0.5, so this branch
        // runs.
        val listFiltered = if (targetProteins >= 40.0 && proteinPercentage >= 0.45 && intent == 2) {
            // Add the protein substitutes to the candidates
            val includeProtsSubstitutes = mPlannerFoodsSelectedByUser.filter {
                it.firestoreId == "1" || it.firestoreId == "2" || it.firestoreId == "7" || it.firestoreId == "8"
            }
            filteredProteinFoods.addAll(includeProtsSubstitutes)
            filteredProteinFoods.filterByDailyLimits(mUser!!) as ArrayList<PlannerFood>
        } else {
            // When no protein passes the daily limits and no item with plannerCategoryRaw
            // "Proteins" is in the meal yet, foods from a fixed id set are added without the
            // daily-limit filter. If the list is still empty, the method returns without adding
            // anything.
            val includeMeatIfNoProtAdded = plannerFoods.none { it.plannerCategoryRaw == "Proteins" }
            val listWithoutDailyLimits =
                filteredProteinFoods.filterByDailyLimits(mUser!!) as ArrayList<PlannerFood>
            if (listWithoutDailyLimits.isEmpty() && includeMeatIfNoProtAdded) {
                val plannerFoodsBreakfastComplements = mPlannerFoodsSelectedByUser.filter {
                    it.firestoreId == "1" || it.firestoreId == "2" || it.firestoreId=="3"
                }
                listWithoutDailyLimits.addAll(plannerFoodsBreakfastComplements)
            }
            if (listWithoutDailyLimits.isEmpty()) return
            listWithoutDailyLimits
        }
        // The pick is sized toward the full upper protein target, then randomized, and is appended
        // without a further copy().
        val protFood = listFiltered.random().deepCopySerializable()
        val targetProt = upperProtTargetBasedOnPercentage(1.0)
        Log.d("protTargetBreakfast", targetProt.toString())
        Log.d("SERVINGPROTBREAKFAST", protFood!!.selectedNumberOfServingsRaw.toString())
        val protFoodCalculated = protFood!!.fetchNewObjectBasedOnProtAdjustingMaxSize(mUser!!, mCurrentDailyRecord!!.mealProgress.meals, targetProt).fetchNewObjectWithRandomSize()
        if (protFoodCalculated != null) {
            protFoodCalculated.mealUID = Meal.generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
            plannerFoods.add(protFoodCalculated)
        }
    }

    /**
     * Throws MealCombinationNotPossible in three cases: when there are no candidates, when the
     * daily record reports repetitive recipes, or when fitting yields null or no foods. The
     * repetition check runs after the random pick but before fitting.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    private fun generateRecipes(plannerManagerParameter: ExchangeFoodHelper){
        val recipesToCreate = plannerManagerParameter.planCandidates
        println("breakfastSize ${recipesToCreate.size}")
        if(recipesToCreate.isEmpty()) throw Failure.MealCombinationNotPossible()
        val recipeSelected = recipesToCreate.random().deepCopySerializable()
        if(mCurrentDailyRecord?.checkIfMealHaveRepetitiveRecipes() == true) throw Failure.MealCombinationNotPossible()
        val foodsGenerated = recipeSelected!!.fetchBestAdjustmentWithoutCouroutinesNewLogic(this, false, mUser!!)
        // Before throwing on a failed fit, it clears plannerFoods and records the pair
        // ("Breakfast", recipe) in the helper's selectedFoods.
        if (foodsGenerated.isNullOrEmpty()) {
            plannerFoods.clear()
            plannerManagerParameter.selectedFoods.add("Breakfast" to recipeSelected)
            throw Failure.MealCombinationNotPossible()
        }
        recipeSelected.foods = foodsGenerated
        // The recipe UID uses the formatted registrationDateUTC and falls back to an empty user
        // id. The single-food helpers instead use mCurrentDailyRecord's registrationDate and
        // require mUser.
        recipeSelected.mealUID = Meal
            .generateMealUID(mUser?.userID ?: "", this,
                registrationDateUTC.formatDateUtc())
        recipes.add(recipeSelected)
        // Marks which path produced this meal's items; generateSimpleFoods sets "foods".
        plannerSuggestionTypeGenerated = "recipes"
    }

    /**
     * The order matters: fruits and the beverage come first, so addCarbFood's fallback only offers
     * groups that are still missing. No step here throws MealCombinationNotPossible, so this path
     * adds whatever its helpers manage to produce.
     */
    private fun generateSimpleFoods(){
        addFruits()
        addBeverage()
        addProtFood()
        addCarbFood()
        addFatFood()
        plannerSuggestionTypeGenerated = "foods"
    }


    /**
     * The state must be assigned before generation, because every helper reads mUser,
     * mCurrentDailyRecord and mPlannerFoodsSelectedByUser.
     */
    @Throws(Failure.MealCombinationNotPossible::class)
    override suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper) {
        printRequirements()
        deleteMealItems()
        mUser = plannerManagerParameter.user
        mCurrentDailyRecord = plannerManagerParameter.dailyRecord
        mPlannerFoodsSelectedByUser = plannerManagerParameter.breakfastFoods
        println("PlannerFoodsSelectedUser ${mPlannerFoodsSelectedByUser.size}")
        // selectedIndex -1 defers to the user's diet setting. The value 0 means recipes, 1 means
        // simple foods, and any other value chooses between them with a coin flip. Exceptions from
        // generateRecipes propagate to the caller.
        var suggestionType = plannerManagerParameter.selectedIndex
        if (suggestionType == -1) suggestionType = plannerManagerParameter.user.diet.plannerSuggestionType
        when (suggestionType) {
            0 -> generateRecipes(plannerManagerParameter)
            1 -> generateSimpleFoods()
            else -> if(Random().nextBoolean()) generateSimpleFoods() else generateRecipes(plannerManagerParameter)
        }
    }


    /**
     * NAME is the Spanish label "Desayuno" and ORDER is 0. Read as fractions, the calorie limits
     * of ±0.25 are half as wide as each macro limit of ±0.50.
     */
    companion object {
        const val NAME = "Desayuno"
        const val ORDER = 0
        const val BASE_PORTION: Double = 0.25
        const val LOWER_LIMIT_CALORIES: Double = -0.25
        const val UPPER_LIMIT_CALORIES: Double = 0.25
        const val LOWER_LIMIT_CARBS: Double = -0.50
        const val UPPER_LIMIT_CARBS: Double = 0.50
        const val LOWER_LIMIT_FATS: Double = -0.50
        const val UPPER_LIMIT_FATS: Double = 0.50
        const val LOWER_LIMIT_PROTS: Double = -0.50
        const val UPPER_LIMIT_PROTS: Double = 0.50
    }
}
