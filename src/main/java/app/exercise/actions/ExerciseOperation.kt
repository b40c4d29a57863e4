package app.exercise.actions

/** A write the exercise editor asks [app.exercise2.ExerciseRecordUpdater] to make. */
sealed interface ExerciseOperation

/** Logs a new exercise on the day. */
object AddExercise : ExerciseOperation

/** Changes a logged exercise that does not repeat. */
object UpdateExercise : ExerciseOperation

/** Saves the exercise with its repetition (new, or changed on all days). */
object SaveRepetitiveExercise : ExerciseOperation

/** Keeps the exercise on the day and drops its repetition. */
object RemoveRepetition : ExerciseOperation

/** Changes a repeating exercise on this day only. */
object UpdateSingleDay : ExerciseOperation

/** Deletes a logged exercise. */
object DeleteExercise : ExerciseOperation

/** Deletes a repeating exercise on this day only. */
object DeleteSingleDay : ExerciseOperation

/** Deletes a repeating exercise and its repetition. */
object DeleteAllDays : ExerciseOperation
