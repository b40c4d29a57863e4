package app.dailyprogress

/**
 * A day's calories against its goal range: the target, the calories counted so far, and the
 * lower and upper ends of the range (each null when the day has no meal progress).
 */
data class CaloriesRangeProgress(
    val targetCalories: Double?,
    val progressCalories: Double?,
    val minRange: Double?,
    val maxRange: Double?,
)
