package app.notes.ui

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The chip TagListContent shows for a custom tag outside edit mode: [TagButton] under the name and
 * parameters it calls; a tap runs [uiAction].
 */
@Composable
fun NoteTagChip(customTag: NoteTag.CustomTag, uiAction: () -> Unit, selected: Boolean) {
    TagButton(tag = customTag, isSelected = selected, onClick = uiAction)
}
