package app.meal.ui

import nutrition.nutrients.NutrientType

/**
 * The nutrient's score type under the name the selector's reorder lambda (SwapMealItemsLambda)
 * reads; it matches the NutrientType entries of the active-nutrient order.
 */
val NutrientItemUi.nutritionScore: NutrientType get() = nutritionScoreItem
