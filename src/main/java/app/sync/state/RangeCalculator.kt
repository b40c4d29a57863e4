package app.sync.state

import android.content.Context

/** The synced exercise's icon key and fallback name, from its Health Connect type (ExerciseStateLoader). */
object RangeCalculator {

    /**
     * Guess: the icon key of a synced exercise's type, written as SingleExercise writes a category
     * for [ExerciseIconMap] ("-" as "_").
     */
    fun getExerciseKey(typeExerciseHealth: String): String = typeExerciseHealth.replace("-", "_")

    /**
     * Guess: the name shown for a synced exercise that has none: the last dotted part of its type
     * with "_" and "-" as spaces and the first letter capital ("strength_training" -> "Strength training").
     */
    @Suppress("UNUSED_PARAMETER")
    fun getExerciseName(context: Context, typeExerciseHealth: String): String =
        typeExerciseHealth.substringAfterLast('.').replace('_', ' ').replace('-', ' ').lowercase()
            .replaceFirstChar { it.uppercase() }
}
