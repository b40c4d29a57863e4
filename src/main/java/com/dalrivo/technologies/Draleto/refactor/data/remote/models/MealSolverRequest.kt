package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem

/**
 * One meal of a plan sent to the plan solver (Meal.toMealObvaBexRequest): its type, its targets
 * and the items it holds.
 */
data class MealSolverRequest(
    val mealTypeId: Int,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double,
    val items: ArrayList<RegularItemPlanItem>
)
