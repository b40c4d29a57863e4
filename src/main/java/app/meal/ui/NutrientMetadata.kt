/*
 * Groups a nutrient type's id, icon and name resources, and its category.
 */
package app.meal.ui

import nutrition.nutrients.NutrientType

data class NutrientMetadata(
    val id: String,
    val nutritionScoreItem: NutrientType,
    val iconRes: Int,
    val nameRes: Int,
    val category: CategoryNutrition
)
