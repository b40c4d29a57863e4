package app.sync3

/**
 * Which of an exercise session's energy totals ([ExerciseSessionAggregateSummary]) its calories
 * were resolved from: the total energy burned or the active energy burned.
 */
internal enum class ExerciseCaloriesSource {
    TOTAL_ENERGY_BURNED,
    ACTIVE_ENERGY_BURNED,
}
