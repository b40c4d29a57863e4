/*
 * Lunch is a main meal that fills itself with suggested items, either single foods or one adjusted
 * recipe. The entry point is addMealItems: it clears the meal, loads the user, the daily record
 * and the candidate pool into the shared fields mUser, mCurrentDailyRecord and
 * mPlannerFoodsSelectedByUser, and then picks a path. The food path adds a salad, a protein, one
 * or two carbs, a fat and a fallback salad, and appends each item to plannerFoods. Each food is
 * drawn from the filtered pool, capped against macro targets, given a random size and stamped with
 * a meal UID. The recipe path either appends one recipe to recipes or throws
 * Failure.MealCombinationNotPossible. The private helpers dereference those fields with !!, so
 * they throw if they run before addMealItems has set them.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import android.util.Log
import app.permission.ExchangeFoodHelper
import extensions.convertUTCDateToLocalDate
import app.notifications4.deepCopy
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

data class Lunch(
    override val uid: Int,
    override var dailyRecordID: String,
    override var targetCalories: Double,
    override var targetProteins: Double,
    override var targetCarbs: Double,
    override var targetFats: Double,
    override var registrationDateUTC: java.util.Date,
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
    override var order: Int?,
) : MainMeal(
    uid, dailyRecordID,
    targetCalories, targetProteins, targetCarbs, targetFats,
    registrationDateUTC, caloriesAccuracy,
    mealLimitsModel, mealTypeModel, foods, recipes, quickItems,
    plannerFoods, repetitiveMeals, draftItems, pictureURL, cardRotation, cardScale,
    cardOffsetX, cardOffsetY, pictureUri, didDismissCopyView, order
) {


    // region Generate Meal Simple Foods.
    private fun addCarbFood() {
        // The flag comes from the first random draw, and it sets how both carb additions are
        // sized.
        val twoCarbsMeal = includeTwoCarbs(mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)
        addSingleCarbFood(twoCarbsMeal)
        // This is a second, separate random draw, so a second carb is added only when this new
        // roll is also true.
        if (includeTwoCarbs(mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType)) {
            addSingleCarbFood(twoCarbsMeal)
        }
    }

    /**
     * Picks whether to add two carbs, with odds set by the carbs still remaining. Below 60 only a
     * roll of 9 or 10 out of 1..10 passes, so the chance is 20%. From 60 to 120 the chance is 50%.
     * Above that, rolls of 1 to 8 pass, so the chance is 80%.
     */
    private fun includeTwoCarbs(macroDistributionType: String): Boolean {
        val remainingCarb = remainingCarb(macroDistributionType)
        val result =
            if (remainingCarb < 60) {
                (1..10).random() > 8
            } else if (remainingCarb.toInt() in 60..120) {
                java.util.Random().nextBoolean()
            } else {
                (1..10).random() <= 8
            }
        return result
    }

    private fun addSingleCarbFood(twoCarbsMeal: Boolean) {
        var foods = getSelectedLunchCarbFoods()
        // Candidates go through the shared filter and then the daily-limit filter. If nothing is
        // left, no carb is added and no error is raised.
        foods = filteredFoods(foods)
        foods = filterByDailyLimits(foods, mUser!!)
        if (foods.isNotEmpty()) {
            // Works on a deep copy, so sizing it never changes the entry in the user's pool.
            val plannerFood = foods.random().deepCopy() as PlannerFood
            // First caps the portion so the carbs fit within 100% of the upper carb target for
            // this meal.
            var selectedPlannerFood: PlannerFood? = plannerFood
                .fetchNewObjectBasedOnCarbsAdjustingMaxSize(
                    mUser!!,
                    mCurrentDailyRecord!!.mealProgress.meals,
                    upperCarbTargetBasedOnPercentage(
                        1.0,
                        mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
                    )
                )

            if (!twoCarbsMeal) {
                // A single-carb meal only gets a random size within the cap.
                // fetchNewObjectWithRandomSize can return null, and then nothing is added.
                selectedPlannerFood = selectedPlannerFood!!.fetchNewObjectWithRandomSize()
                if (selectedPlannerFood != null) {
                    selectedPlannerFood.mealUID =
                        generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                    plannerFoods.add(selectedPlannerFood.copy())
                }
            } else {
                // When two carbs share the meal, each one is also pushed to a minimum of 70% of
                // the upper carb target before its size is randomized.
                selectedPlannerFood = selectedPlannerFood!!
                    .fetchNewObjectBasedOnCarbAdjustingMinTarget(
                        upperCarbTargetBasedOnPercentage(
                            0.7,
                            mUser!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
                        ),
                        mUser!!.preferences!!.metricPreferences.isImperialMassVolume
                    )
                selectedPlannerFood = selectedPlannerFood.fetchNewObjectWithRandomSize()
                if (selectedPlannerFood != null) {
                    selectedPlannerFood.mealUID =
                        generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                    plannerFoods.add(selectedPlannerFood.copy())
                }
            }
        }
    }

    private fun addProtFood() {
        // Protein goes through the same steps as carbs: pick from the pool, filter, cap at 100% of
        // the upper protein target, and apply a floor of 70%.
        var foods = getSelectedLunchProtFoods()
        foods = filteredFoods(foods)
        foods = filterByDailyLimits(foods, mUser!!)
        if (foods.isNotEmpty()) {
            val plannerFood = foods.random().deepCopy() as PlannerFood
            var selectedPlannerFood: PlannerFood? = plannerFood
                .fetchNewObjectBasedOnProtAdjustingMaxSize(
                    mUser!!,
                    mCurrentDailyRecord!!.mealProgress.meals,
                    upperProtTargetBasedOnPercentage(1.0)
                )

            // The floor comes from protTargetBasedOnPercentage, not from the upper-target helper
            // that the cap uses.
            selectedPlannerFood = selectedPlannerFood!!
                .fetchObjectBasedOnProtAdjustingMinTarget(
                    protTargetBasedOnPercentage(0.70),
                    mUser!!.preferences!!.metricPreferences.isImperialMassVolume
                )

            selectedPlannerFood = selectedPlannerFood.fetchNewObjectWithRandomSize()
            if (selectedPlannerFood != null) {
                selectedPlannerFood.mealUID =
                    generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(selectedPlannerFood.copy())
            }
        }
    }

    private fun addFatFood() {
        var foods = getSelectedLunchFatFoods()
        foods = filteredFoods(foods)
        foods = filterByDailyLimits(foods, mUser!!)
        if (foods.isNotEmpty()) {
            val plannerFood = foods.random().deepCopy() as PlannerFood
            // Fat only gets the upper cap and a random size, with no minimum-target step. A null
            // result is skipped.
            val selectedPlannerFood = plannerFood
                .fetchNewObjectBasedOnFatAdjustingMaxSize(
                    mUser!!,
                    mCurrentDailyRecord!!.mealProgress.meals,
                    upperFatTargetBasedOnPercentage(1.0)
                )
                .fetchNewObjectWithRandomSize()
            if (selectedPlannerFood != null) {
                selectedPlannerFood.mealUID =
                    generateMealUID(mUser!!.userID, this, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(selectedPlannerFood.copy())
            }
        }
    }

    private fun addSaladToSaveTheMeal() {
        // Adds a fallback salad only when the meal has no salad yet and holds at most two items.
        // It must run after the other additions so that this count is final.
        val isSaladAdded = plannerFoods.any { it.macroType == "Salad" }
        if (!isSaladAdded && plannerFoods.size <= 2) {
            val selectedSaladPlannerFood =
                mPlannerFoodsSelectedByUser.firstOrNull {
                    it.macroType == "Salad"
                }?.fetchObjectWithFixedSelecedSize(133.3)
            selectedSaladPlannerFood?.apply {
                this.mealUID =
                    generateMealUID(mUser!!.userID, this@Lunch, mCurrentDailyRecord!!.registrationDate)
                plannerFoods.add(this.copy())
            }
        }
    }


    private fun generateSimpleFoods(plannerManagerParameter: ExchangeFoodHelper) {
        // The order matters: addSaladToSaveTheMeal reads the salad and the item count that the
        // four calls before it leave behind.
        addSalad()
        addProtFood()
        addCarbFood()
        addFatFood()
        addSaladToSaveTheMeal()
        plannerSuggestionTypeGenerated = "foods"
    }

    private fun generateRecipes(plannerManagerParameter: ExchangeFoodHelper) {
        var pendingFoods = plannerManagerParameter.pendingFoods
        println("plannermananegrparameterLunch ${pendingFoods.size}")
        // random() throws NoSuchElementException on an empty list, and the cast throws if the
        // picked item is not a Recipe.
        val recipeCopy = pendingFoods.random().deepCopy() as Recipe
        // The daily record is checked only after a recipe has been picked. A positive check stops
        // the whole path with a failure.
        if (mCurrentDailyRecord?.checkIfMealHaveRepetitiveRecipes() == true) { throw Failure.MealCombinationNotPossible() }
        var foods = recipeCopy.fetchBestAdjustmentWithoutCouroutinesNewLogic(this, false, mUser!!)
        // A null or empty adjustment clears the planner foods and records the recipe under "lunch"
        // in selectedFoods before throwing.
        if (foods.isNullOrEmpty()) {
            plannerFoods.clear()
            plannerManagerParameter.selectedFoods.add(Pair("lunch", recipeCopy))
            throw Failure.MealCombinationNotPossible()
        } else {
            recipeCopy.foods = foods
            // Unlike the food path, this UID uses the meal's own UTC date converted to a local
            // date, and an empty user ID when mUser is null.
            recipeCopy.mealUID = generateMealUID(
                mUser?.userID ?: "",
                this,
                registrationDateUTC.convertUTCDateToLocalDate()
            )
            recipes.add(recipeCopy)
            plannerSuggestionTypeGenerated = "recipes"
        }
    }

    // endregion

    // region Methods
    fun getSelectedLunchProtFoods(): List<PlannerFood> {
        // Keeps the pool entries tagged "Protein" that are allowed at lunch. It returns a new list
        // of data-class copies, so replacing fields on a result leaves the pool as it was.
        return ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Protein" && it.includeInLunch }
            .map { it.copy() })
    }

    fun getSelectedLunchCarbFoods(): List<PlannerFood> {
        return ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Carb" && it.includeInLunch }
            .map { it.copy() })
    }

    fun getSelectedLunchFatFoods(): List<PlannerFood> {
        return ArrayList(mPlannerFoodsSelectedByUser.filter { it.macroType == "Fat" && it.includeInLunch }
            .map { it.copy() })
    }

    override suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper) {
        // Existing items are deleted before anything is generated, so each call replaces the
        // meal's contents instead of adding to them.
        deleteMealItems()
        mUser = plannerManagerParameter.user
        mCurrentDailyRecord = plannerManagerParameter.dailyRecord
        mPlannerFoodsSelectedByUser = plannerManagerParameter.dinnerFoods
        // A selectedIndex of -1 means no explicit choice was made, and the diet's stored
        // suggestion type is used instead.
        var index = plannerManagerParameter.selectedIndex
        if (index == -1) {
            index = plannerManagerParameter.user.diet.plannerSuggestionType
        }
        // Suggestion type: 1 = simple foods, 0 = recipes, 2 = either one at random
        when (index) {
            1 -> generateSimpleFoods(plannerManagerParameter)
            0 -> generateRecipes(plannerManagerParameter)
            2 -> {
                if (java.util.Random().nextBoolean()) {
                    generateSimpleFoods(plannerManagerParameter)
                } else {
                    generateRecipes(plannerManagerParameter)
                }
            }
        }
    }

    // endregion
    companion object {
        const val BASE_PORTION: Double = 0.325
        const val UPPER_LIMIT_CALORIES: Double = 0.25
        /**
         * Each lower limit is the negative of its upper limit, so every bound is symmetric around
         * zero.
         */
        const val LOWER_LIMIT_CALORIES: Double = -UPPER_LIMIT_CALORIES
        const val UPPER_LIMIT_PROTS: Double = 0.5
        const val LOWER_LIMIT_PROTS: Double = -UPPER_LIMIT_PROTS
        const val UPPER_LIMIT_CARBS: Double = 0.5
        const val LOWER_LIMIT_CARBS: Double = -UPPER_LIMIT_CARBS
        const val UPPER_LIMIT_FATS: Double = 0.5
        const val LOWER_LIMIT_FATS: Double = -UPPER_LIMIT_FATS
        const val NAME = "Almuerzo"
        const val ORDER = 2
    }

    fun addSalad() {
        // Whether a leading salad is added at all depends on includeSalad. Only the first salad in
        // the pool is ever considered.
        if (includeSalad()) {
            val plannerFood =
                mPlannerFoodsSelectedByUser.firstOrNull { it.macroType == "Salad" }
            if (plannerFood != null) {
                // Caps the salad at 20% of the upper protein target for the meal.
                var selectedPlannerFood = plannerFood.fetchNewObjectBasedOnProtAdjustingMaxSize(
                    mUser!!,
                    mCurrentDailyRecord!!.mealProgress.meals,
                    upperProtTargetBasedOnPercentage(0.2)
                )

                // Takes the salad sizes for the user's mass/volume unit and keeps those no larger
                // than the original pool entry's maxSize, not the maxSize of the capped copy.
                val salList = PlannerFood.fetchSaladSize(mUser!!.preferences!!.metricPreferences.massVolumeUnit).filter { it <= plannerFood.maxSize }
                // If no size fits, no salad is added, and addSaladToSaveTheMeal may add one later.
                if(salList.isNotEmpty()) {
                    selectedPlannerFood =
                        selectedPlannerFood.fetchObjectWithFixedSelecedSize(salList.random()!!.toDouble())

                    // The meal UID is stamped on the sized object, and a copy of it is what goes
                    // into plannerFoods.
                    selectedPlannerFood.apply {
                        this.mealUID = generateMealUID(
                            mUser!!.userID,
                            this@Lunch,
                            mCurrentDailyRecord!!.registrationDate
                        )
                        Log.d("Saladadded", "asdasdasd")
                        plannerFoods.add(this.copy())
                    }
                }
            }
        }
    }
}
