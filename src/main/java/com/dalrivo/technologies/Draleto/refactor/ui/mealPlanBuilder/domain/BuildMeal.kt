package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The replacement candidates the meal plan builder found for one meal: [type] 0 holds the meal
 * filled with each suggested recipe, type 1 the suggested meals themselves.
 */
data class BuildMeal(
    val meal: Meal,
    val type: Int,
    val meals: List<Meal>,
)
