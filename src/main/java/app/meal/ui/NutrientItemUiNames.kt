package app.meal.ui

import nutrition.nutrients.NutrientType

/**
 * The nutrient's score type under the name the selector's reorder lambda (SwapMealItemsLambda)
 * reads; it matches the NutrientType entries of the active-nutrient order.
 */
val NutrientItemUi.nutritionScore: NutrientType get() = nutritionScoreItem

/**
 * The icon drawable ([NutrientItemUi.icon]) and the title text ([NutrientItemUi.name]) under the
 * names the profile's nutrient header (app.profile.fragments.ComposeLambda) reads.
 */
val NutrientItemUi.iconRes: Int get() = icon

val NutrientItemUi.title: String get() = name
