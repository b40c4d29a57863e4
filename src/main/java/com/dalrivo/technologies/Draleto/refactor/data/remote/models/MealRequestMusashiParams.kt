package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One meal of a plan request (PlannerParams.meals): the planner foods the user picked for it, how
 * long it may take to prepare, and its targets. PlannerParams.toRequestHashMap sends them as
 * selectedFoods, preparationTime and targetCalories ... targetFats.
 */
data class MealRequestMusashiParams(
    val selectedPlannerFoods: List<Int>,
    val time: Double?,
    val calories: Int,
    val proteins: Int,
    val carbs: Int,
    val fats: Int
) {
    val selectedFoods: List<Int>
        get() = selectedPlannerFoods

    val preparationTime: Double?
        get() = time

    val targetCalories: Int
        get() = calories

    val targetProteins: Int
        get() = proteins

    val targetCarbs: Int
        get() = carbs

    val targetFats: Int
        get() = fats
}
