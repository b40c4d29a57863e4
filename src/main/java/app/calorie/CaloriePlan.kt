package app.calorie

/**
 * One day of a calorie cycling week: its calories and macro grams. [day] is the weekday
 * (Calendar.SUNDAY .. Calendar.SATURDAY) and also identifies the plan ([id]).
 */
data class CaloriePlan(
    val day: Int,
    val calories: Double,
    val proteins: Double,
    val carbs: Double,
    val fats: Double,
) {
    val id: Int get() = day
    val dayOfWeek: Int get() = day
    val protein: Double get() = proteins
    val fat: Double get() = fats

    /** The calories the day's bars show. */
    val value: Double get() = calories

    /** The calories that the macros add up to (4 kcal/g protein and carbs, 9 kcal/g fat). */
    fun macroCalories(): Double = proteins * 4.0 + carbs * 4.0 + fats * 9.0

    /** True when the calories are within 0..[limit] and no macro is negative or not a number. */
    fun fitsLimit(limit: Double): Boolean =
        listOf(calories, proteins, carbs, fats).all { it.isFinite() && it >= 0.0 } && calories <= limit

    fun isWithinCalorieLimit(limit: Double): Boolean = fitsLimit(limit)

    fun isWithin(limit: Double): Boolean = fitsLimit(limit)

    fun isWithinLimit(limit: Double): Boolean = fitsLimit(limit)

    /** The planner's names for the day's targets (kcal and grams). */
    val targetCalories: Double get() = calories
    val targetProteins: Double get() = proteins
    val targetCarbs: Double get() = carbs
    val targetFats: Double get() = fats

    companion object {
        /** The day plan as the planner builds it, with its targets named as in CalorieMacroPlanner. */
        operator fun invoke(
            day: Int,
            targetCalories: Double,
            targetProteins: Double,
            targetCarbs: Double,
            targetFats: Double,
        ): CaloriePlan = CaloriePlan(day, targetCalories, targetProteins, targetCarbs, targetFats)
    }
}

/** [plans] with the plan of weekday [day] replaced by [reduce] of it; the other days stay as they are. */
fun updateDayMacros(day: Int, plans: List<CaloriePlan>, reduce: (CaloriePlan) -> CaloriePlan): List<CaloriePlan> =
    plans.map { if (it.dayOfWeek == day) reduce(it) else it }
