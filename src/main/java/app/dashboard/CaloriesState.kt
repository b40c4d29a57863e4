package app.dashboard

/**
 * What the day's calorie card shows: the target and the progress, the range counted as on
 * target, whether the end-day button works and how visible it is, the unit label, and whether
 * the card is the compact one (a day in the future) or in kJ.
 */
data class CaloriesState(
    val targetCalories: Double,
    val progressCalories: Double,
    val caloriesMinRange: Double,
    val caloriesMaxRange: Double,
    val isEndDayEnabled: Boolean,
    val buttonAlpha: Float,
    val unitLabel: String,
    val isCompact: Boolean,
    val isKj: Boolean
)
