/*
 * Pairs a nullable kilocalorie value with the ExerciseCaloriesSource recorded for it.
 */
package app.sync3

internal data class ResolvedExerciseCalories(
    val caloriesInKcal: Double?,
    val source: ExerciseCaloriesSource,
)
