package app.sync.state

import androidx.compose.runtime.Composable
import com.facebook.appevents.g_2

/**
 * The value-editor sheet body under the name StepsSyncItem calls it by: the same 15-argument
 * editor as [ExerciseEditorDialog] (icon, title, optional duration label, edited text, save
 * disabled, link shown, sheet mode, delete allowed, edited badge, unit suffix, then the text-change
 * and the four click callbacks), arguments passed through in the same order. The step editor
 * passes no delete callback (and false for delete allowed), so a missing one does nothing.
 */
@Composable
fun SyncValueEditor(
    iconRes: Int,
    name: String,
    durationLabel: String?,
    editedText: String,
    isSaveDisabled: Boolean,
    showLink: Boolean,
    mode: g_2?,
    canDelete: Boolean,
    isEdited: Boolean,
    unitLabel: String,
    onValueChange: (String) -> Unit,
    onClose: () -> Unit,
    onLinkClick: () -> Unit,
    onDelete: (() -> Unit)?,
    onSave: () -> Unit
) {
    ExerciseEditorDialog(
        iconRes, name, durationLabel, editedText, isSaveDisabled, showLink, mode,
        canDelete, isEdited, unitLabel, onValueChange, onClose,
        onLinkClick, onDelete ?: {}, onSave
    )
}
