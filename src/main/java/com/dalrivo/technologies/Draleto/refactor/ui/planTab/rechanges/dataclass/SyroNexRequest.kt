package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import kotlin.math.roundToInt

/**
 * The body of the food-suggestion requests (PlannerDraletoAppApi.postFoodsSuggestions and
 * postFoodSuggestionsModel): the meal's calorie range and macro targets, as MealSuggestionRequest
 * sends them for recipes, and the foods the user picked for the planner ([selectedFoods], their
 * Firestore ids).
 */
@Keep
data class SyroNexRequest(
    val country: String,
    val language: String,
    val dietType: String,
    val mealName: String,
    val minCalories: Int,
    val maxCalories: Int,
    val targetCalories: Int,
    val targetProteins: Int,
    val targetCarbs: Int,
    val targetFats: Int,
    val selectedFoods: List<String>,
    val includeAllFoods: Boolean,
    val userID: String,
) {
    companion object {
        /** The request for [meal]'s suggestions within [calorieRange] (kcal), from [user]'s data. */
        fun <T> customBuilder(
            user: User,
            meal: Meal,
            calorieRange: ClosedRange<T>,
            selectedFoods: List<String>,
            includeAllFoods: Boolean,
        ): SyroNexRequest where T : Number, T : Comparable<T> {
            val (proteins, carbs, fats) = CaloriesAndMacrosPreferences.fetchMacrosPercentages(
                user = user,
                newCaloriesInput = meal.targetCalories
            )
            return SyroNexRequest(
                country = user.country,
                language = user.databaseLanguage,
                dietType = user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
                mealName = meal.mealTypeSnakeCase,
                minCalories = calorieRange.start.toInt(),
                maxCalories = calorieRange.endInclusive.toInt(),
                targetCalories = meal.targetCalories.roundToInt(),
                targetProteins = proteins.roundToInt(),
                targetCarbs = carbs.roundToInt(),
                targetFats = fats.roundToInt(),
                selectedFoods = selectedFoods,
                includeAllFoods = includeAllFoods,
                userID = user.userID,
            )
        }
    }
}
