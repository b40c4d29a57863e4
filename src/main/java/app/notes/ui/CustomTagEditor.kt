package app.notes.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The tags editor ([showTagsEditor]) in the compiled form that ActionLambda (kind 3) recomposes it with:
 * the same arguments in the same order (user, notes state, highlighted tag, dismiss, tag selected, add,
 * tag deleted), then the composer and its change flags.
 */
@Suppress("UNCHECKED_CAST")
fun CustomTagEditor(
    user: User?,
    uiState: NotesUIState?,
    tag: NoteTag.CustomTag?,
    onDismiss: (() -> Unit)?,
    onSelect: ((Any?) -> Unit)?,
    onAdd: (() -> Unit)?,
    onDelete: ((Any?) -> Unit)?,
    composer: Composer,
    changed: Int,
) {
    (@Composable {
        showTagsEditor(
            user!!,
            uiState!!,
            tag,
            { onDismiss?.invoke() },
            { selected: NoteTag -> onSelect?.invoke(selected) },
            { onAdd?.invoke() },
            { deleted: NoteTag.CustomTag -> onDelete?.invoke(deleted) },
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
