package app.calorie

/**
 * One weekday's targets in a calorie and macro cycling plan: the planner's name for [CaloriePlan]
 * (the sheet's state, its actions and the planner all pass the same day plans around).
 */
typealias CalorieMacroTrackingDayPlan = CaloriePlan

/**
 * The name that CalorieMacroPlanner uses for the same day plan.
 */
typealias CalorieAndMacroTrackingDayPlan = CalorieMacroTrackingDayPlan

/**
 * The day plan with the given targets replaced, in the planner's target names
 * (kcal, protein, carbs and fats grams); the others stay as they are.
 */
fun CaloriePlan.copy(
    day: Int = this.day,
    targetCalories: Double = calories,
    targetProteins: Double = proteins,
    targetCarbs: Double = carbs,
    targetFats: Double = fats,
): CaloriePlan = CaloriePlan(day, targetCalories, targetProteins, targetCarbs, targetFats)
