/*
 * Bundles an E3.P_2 record with its aggregate summary, a nullable kilocalorie value and that
 * value's source.
 */
package app.sync3

internal data class ResolvedExerciseSession(
    val record: E3.P_2,
    val aggregateSummary: ExerciseSessionAggregateSummary,
    val caloriesInKcal: Double?,
    val caloriesSource: ExerciseCaloriesSource,
)
