@file:JvmName("ExerciseSummaryCardKt")

package app.sync.state

import androidx.compose.runtime.Composable
import com.facebook.appevents.ExerciseSheetMode

/**
 * The exercise editor sheet (StateLambda kinds 0 and 1) for a synced exercise as
 * ExerciseStateLoader builds it: draws [ExerciseSummaryCard] with the entry that [state] describes.
 * A NEAT exercise hides its duration and a modified exercise shows the reset link (as
 * ExerciseStateLoader sets isNeatExercise and isModifiedExercise).
 */
@Composable
fun ExerciseSummaryCard(
    state: ExerciseSyncContentState?,
    editedText: String,
    isSaveDisabled: Boolean,
    mode: ExerciseSheetMode?,
    isEdited: Boolean,
    onClose: () -> Unit,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onLinkClick: () -> Unit
) {
    ExerciseSummaryCard(
        item = state?.let {
            ExerciseEntry(
                iconRes = it.exerciseDrawableId,
                name = it.exerciseName,
                minutes = it.minutes,
                isDurationHidden = it.isNeatExercise,
                isKilojoules = it.isKJ,
                showLink = it.isModifiedExercise,
            )
        },
        editedText = editedText,
        isSaveDisabled = isSaveDisabled,
        mode = mode,
        isEdited = isEdited,
        onClose = onClose,
        onValueChange = onValueChange,
        onSave = onSave,
        onDelete = onDelete,
        onLinkClick = onLinkClick
    )
}
