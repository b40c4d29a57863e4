package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * The five meals of a plan request (PlannerParams.meals); a meal the day doesn't have is null.
 */
data class MealsRequestMusashiParams(
    val breakfastParams: MealRequestMusashiParams?,
    val midMorningParams: MealRequestMusashiParams?,
    val lunchParams: MealRequestMusashiParams?,
    val midAfternoonParams: MealRequestMusashiParams?,
    val dinnerParams: MealRequestMusashiParams?
) {
    val breakfast: MealRequestMusashiParams?
        get() = breakfastParams

    val midMorning: MealRequestMusashiParams?
        get() = midMorningParams

    val lunch: MealRequestMusashiParams?
        get() = lunchParams

    val midAfternoon: MealRequestMusashiParams?
        get() = midAfternoonParams

    val dinner: MealRequestMusashiParams?
        get() = dinnerParams
}
