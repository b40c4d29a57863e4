package app.meal.ui

import nutrition.nutrients.NutrientType

// Representa un nutriente para ser mostrado en la UI
data class NutrientItemUi(
    val id: String,
    val nutritionScoreItem: NutrientType,
    val name: String,
    val icon: Int,
    val isActive: Boolean,
    val category: CategoryNutrition
)
