package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

/**
 * A row of a day's exercise list as Exercise.toLazyColumnAdapter builds it: the header with the
 * day's total, one row per exercise, then the add button. Rows compare by value, so the plan's
 * list sync (ExerciseListSyncEffect) replaces only the rows that changed.
 */
sealed class ExerciseRow

/**
 * The list's header: [totalCalories] burned by the listed exercises, and whether the user deleted
 * an exercise that a health app synced ([hasDeletedSyncExercises]).
 */
data class ExerciseHeader(
    val totalCalories: Double,
    val hasDeletedSyncExercises: Boolean,
    val dailyRecordID: String,
) : ExerciseRow() {
    /** The row's key part, the day's record id. */
    val id: String get() = dailyRecordID
}

/** One exercise of the day. */
data class ExerciseItem(val exercise: Exercise) : ExerciseRow()

/** The add-exercise button that closes the list. */
data class ExerciseButton(val dailyRecordID: String) : ExerciseRow() {
    /** The row's key part, the day's record id. */
    val id: String get() = dailyRecordID
}
