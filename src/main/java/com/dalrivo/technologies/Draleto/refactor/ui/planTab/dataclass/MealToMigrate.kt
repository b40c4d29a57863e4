package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import java.io.Serializable

/**
 * A meal's targets and type, as a plan being migrated keeps them (Meal.toMigrate).
 */
data class MealToMigrate(
    val uid: Int,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double,
    val mealType: MealType
) : Serializable
