package summary

/**
 * The calories card's figures for one day: calories eaten and the goal in the user's energy unit,
 * and the progress ring's value against its maximum; null where the day has no value.
 */
data class CaloriesSummary(
    val caloriesConsumed: Double?,
    val caloriesGoal: Double?,
    val maxProgress: Double?,
    val progress: Double?,
)
