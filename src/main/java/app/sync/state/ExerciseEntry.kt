package app.sync.state

/**
 * The exercise the editor sheet shows (ExerciseSummaryCard): its icon and name, its duration in
 * minutes unless the duration is hidden, whether calories are in kilojoules, and whether the reset
 * link is shown. Guess: minutes is a Double, as the duration is formatted as a decimal.
 */
data class ExerciseEntry(
    val iconRes: Int,
    val name: String,
    val minutes: Double,
    val isDurationHidden: Boolean,
    val isKilojoules: Boolean,
    val showLink: Boolean,
)
