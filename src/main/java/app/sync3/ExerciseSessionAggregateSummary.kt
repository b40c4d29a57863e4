/*
 * Holds a session's duration in seconds and its optional total and active energy burned, in
 * kilocalories.
 */
package app.sync3

internal data class ExerciseSessionAggregateSummary(
    val durationSeconds: Double,
    val totalEnergyBurnedKcal: Double?,
    val activeEnergyBurnedKcal: Double?,
)
