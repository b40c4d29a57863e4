package app.notes.ui

import androidx.compose.runtime.Composable
import animation.UiAction
import app.plan2.PlannerStateSetter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The tags editor with the callback objects the tag sheet holds (TagSheetContent): [onDismiss]
 * closes the sheet (UiAction kind 5) and [onDelete] writes the tag into the sheet's tag state
 * (PlannerStateSetter kind 8); both are handed on to [showTagsEditor] as plain callbacks.
 */
@Composable
fun showTagsEditor(
    user: User,
    uiState: NotesUIState,
    tag: NoteTag.CustomTag?,
    onDismiss: UiAction,
    onSelect: (NoteTag) -> Unit,
    onAdd: () -> Unit,
    onDelete: PlannerStateSetter,
) = showTagsEditor(user, uiState, tag, { onDismiss() }, onSelect, onAdd, { deleted: NoteTag.CustomTag -> onDelete(deleted) })
