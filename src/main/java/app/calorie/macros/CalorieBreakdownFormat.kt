package app.calorie.macros

/**
 * [formatNutrient] under the name the exercise sheet (ExerciseScreenKt) calls it by, for its burned
 * calories and minutes, with the same [roundingMode] bits and [maxFour].
 */
fun calorieBreakdownDashboard(value: Double, roundingMode: Int, maxFour: Boolean): String =
    formatNutrient(value, roundingMode, maxFour)
