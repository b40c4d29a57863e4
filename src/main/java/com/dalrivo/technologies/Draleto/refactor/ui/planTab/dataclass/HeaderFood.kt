/*
 * Carries mutable header state: a filter-view flag, three source flags, and available-recipe
 * counts for favorites, planner and my-recipes.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

@Keep
data class HeaderFood(
    var isFilterView: Boolean,
    var isFromFavorites: Boolean,
    var isFromMyRecipes: Boolean,
    var isFromMealBuilder: Boolean,
    var numberOfAvailableRecipesForFavorites: Int,
    var numberOfAvailableRecipesPlanner: Int,
    var numberOfAvailableRecipesForMyRecipes: Int
)
