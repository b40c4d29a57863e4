package app.calorie

/**
 * One weekday's targets in a calorie and macro cycling plan: [day] is the Calendar day-of-week,
 * the targets are kcal and grams. A macro of -1.0 marks a target that has no usable value.
 */
data class CalorieMacroTrackingDayPlan(
    val day: Int,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double,
) {
    val calories: Double get() = targetCalories
    val proteins: Double get() = targetProteins

    /** True when every target is a number of at least 0 and the calories are at most [limit]. */
    fun isWithin(limit: Double): Boolean =
        listOf(targetCalories, targetProteins, targetCarbs, targetFats).all { it.isFinite() && it >= 0.0 } &&
            targetCalories <= limit

    fun isWithinLimit(limit: Double): Boolean = isWithin(limit)

    fun fitsLimit(limit: Double): Boolean = isWithin(limit)
}

/**
 * The name that CalorieMacroPlanner uses for the same day plan.
 */
typealias CalorieAndMacroTrackingDayPlan = CalorieMacroTrackingDayPlan
