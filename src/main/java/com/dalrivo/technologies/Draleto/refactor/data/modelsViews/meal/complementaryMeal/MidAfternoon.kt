/*
 * Fills a mid-afternoon complementary meal with planner suggestions. addMealItems clears existing
 * items and copies the user, daily record and snack foods from the helper into inherited fields,
 * which addFood and generateRecipes then read with non-null assertions, so they depend on
 * addMealItems running first. It then builds either plain foods or one adjusted recipe and records
 * which kind it produced in plannerSuggestionTypeGenerated.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import app.permission.ExchangeFoodHelper
import app.notifications4.deepCopySerializable
import utils.toMealUidDate
import java.util.Date
import java.util.Random

data class MidAfternoon(
    override val uid: Int = 0,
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
) : ComplementaryMeal(
    uid, dailyRecordID, targetCalories, targetProteins, targetCarbs, targetFats,
    registrationDateUTC, caloriesAccuracy, mealLimitsModel, mealTypeModel, foods,
    recipes, quickItems, plannerFoods, repetitiveMeals, draftItems, pictureURL,
    cardRotation, cardScale, cardOffsetX, cardOffsetY, pictureUri, didDismissCopyView, order
) {
    companion object {
        const val NAME: String = "Media Tarde"

        const val ORDER: Int = 3

        /**
         * Signed fractions: calories get a narrower band (±0.25) than proteins, carbs and fats
         * (±0.5).
         */
        const val LOWER_LIMIT_CALORIES: Double = -0.25

        const val LOWER_LIMIT_PROTS: Double = -0.5

        const val LOWER_LIMIT_CARBS: Double = -0.5

        const val LOWER_LIMIT_FATS: Double = -0.5

        const val UPPER_LIMIT_CALORIES: Double = 0.25

        const val UPPER_LIMIT_PROTS: Double = 0.5

        const val UPPER_LIMIT_CARBS: Double = 0.5

        const val UPPER_LIMIT_FATS: Double = 0.5

        const val BASE_PORTION: Double = 0.1
    }

    @Throws(Failure.MealCombinationNotPossible::class)
    override suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper) {
        // Clearing first means repeated calls replace the suggestion rather than accumulate items.
        deleteMealItems()

        mUser = plannerManagerParameter.user
        mCurrentDailyRecord = plannerManagerParameter.dailyRecord
        mPlannerFoodsSelectedByUser = plannerManagerParameter.snackFoods

        // -1 means no explicit choice in the helper, so the diet's stored suggestion type is used
        // instead.
        var suggestionType = plannerManagerParameter.selectedIndex
        if (suggestionType == -1) {
            suggestionType = plannerManagerParameter.user.diet.plannerSuggestionType
        }

        // 1: foods, 0: recipes, 2: either one at random
        when (suggestionType) {
            // A value other than 0, 1 or 2 matches no branch, leaving the meal empty after the
            // deletion above.
            1 -> {
                generateSimpleFoods()
            }

            0 -> {
                generateRecipes(plannerManagerParameter)
            }

            // Because generateRecipes itself falls back to foods half the time, this branch yields
            // a recipe with probability 1/4, and branch 0 with probability 1/2.
            2 -> {
                if (Random().nextBoolean()) {
                    generateSimpleFoods()
                } else {
                    generateRecipes(plannerManagerParameter)
                }
            }
        }
    }

    private fun generateSimpleFoods() {
        // Each addFood call adds at most one item, so this produces zero, one or two foods, and
        // the same food can be picked twice.
        addFood()
        addFood()
        plannerSuggestionTypeGenerated = "foods"
    }

    @Throws(Failure.MealCombinationNotPossible::class)
    private fun generateRecipes(plannerManagerParameter: ExchangeFoodHelper) {
        if(!Random().nextBoolean()) {
            generateSimpleFoods()
            return
        }
        // Kotlin's random() throws on an empty list. The deep copy keeps the food reassignment
        // below off the entry held in the helper's list.
        val recipe = plannerManagerParameter.excludedFoods.random().deepCopySerializable()
        val foodsTemplate = recipe.fetchBestAdjustmentWithoutCouroutinesNewLogic(
            this,
            false,
            mUser!!
        )

        // A null or empty adjustment aborts with MealCombinationNotPossible, after the existing
        // items were already deleted.
        if(foodsTemplate.isNullOrEmpty()) throw Failure.MealCombinationNotPossible()

        recipe.foods = foodsTemplate
        // The UID combines the user ID, this meal and the registration date.
        recipe.mealUID = Meal.generateMealUID(mUser?.userID ?: "", this, registrationDateUTC.toMealUidDate())
        recipes.add(recipe)

        plannerSuggestionTypeGenerated = "recipes"
    }

    fun getSelectedMidAfternoonFoods(): List<PlannerFood> {
        // Copies are returned so foods later resized and added to the meal are separate objects
        // from the user's selection list.
        val foodsInMidAftertoon = mPlannerFoodsSelectedByUser.filter { it.includeInMidAftertoon }
        val foodsInMidAftertoonCopy = foodsInMidAftertoon.map { it.copy() }
        return foodsInMidAftertoonCopy
    }

    fun addFood() {
        val filteredFoods = getSelectedMidAfternoonFoods().filteredFoods()
        val filteredFoodsByCaloriesPerGram = filteredFoods.filterByDailyLimits(mUser!!)

        // When no candidate passes both filters, the call adds nothing and does not throw.
        if(filteredFoodsByCaloriesPerGram.isEmpty()) return
        val randomFood = filteredFoodsByCaloriesPerGram.random()
        val foodCopy = randomFood.copy()
        // The cap is the meal's upper calorie target at 100 percent.
        val maxCalories = upperCalTargetBasedOnPercentage(1.0)

        // The food is first scaled to fit the calorie cap given the day's other meals, then given
        // a random size, which may yield null.
        val newFood = foodCopy.fetchNewObjectBasedOnCalAdjustingMaxSize(
            mUser!!,
            mCurrentDailyRecord!!.mealProgress.meals,
            maxCalories
        )
            .fetchNewObjectWithRandomSize()

        if (newFood != null) {
            plannerFoods.add(newFood)
        }
    }
}
