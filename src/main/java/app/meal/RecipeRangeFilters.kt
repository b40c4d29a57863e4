package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * A calorie range filter, stored under filter type "FilterRecipeRangeCalories": recipes whose
 * calories lie from [rangeCaloriesStart] to [rangeCaloriesEnd] (the bounds that
 * MealSuggestionFilterPreferences keeps). RecipeFiltersTypeAdapter only reads this kind back.
 */
data class RecipeCaloriesRangeFilter(val rangeCaloriesStart: Int, val rangeCaloriesEnd: Int) : RecipeFilter {
    override val id: String get() = "rangeCalories"
    override val label: Int get() = R.string.recipe_filter_calorie_range
}

/**
 * A cooking time filter, stored under filter type "FilterRecipeCookingTime": recipes ready in at
 * most [cookingTime] minutes (as MealSuggestionFilterPreferences.cookingTime). RecipeFiltersTypeAdapter
 * only reads this kind back.
 */
data class RecipeCookingTimeFilter(val cookingTime: Int) : RecipeFilter {
    override val id: String get() = "cookingTime"
    override val label: Int get() = R.string.recipe_filter_cooking_time
}
