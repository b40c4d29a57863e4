package app.notes.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The chip TagListContent shows for a custom tag outside edit mode: [TagButton] under the name and
 * parameters it calls; a tap runs [uiAction].
 */
@Composable
fun NoteTagChip(customTag: NoteTag.CustomTag, uiAction: () -> Unit, selected: Boolean) {
    TagButton(tag = customTag, isSelected = selected, onClick = uiAction)
}

/**
 * One chip of NoteTagChipsContent's row: the tag's emoji and title in [textColor] (a packed Compose
 * colour), on one line; the row's last chip ([cutText]) ends in an ellipsis when it does not fit.
 */
@Composable
fun NoteTagChip(modifier: Modifier, tag: NoteTag, textColor: Long, onClick: () -> Unit, cutText: Boolean) {
    Text(
        text = listOfNotNull(tag.emoji, tag.title ?: tag.id).joinToString("  "),
        modifier = modifier.padding(horizontal = 10.dp, vertical = 8.dp).noRippleClickable { onClick() },
        color = Color(textColor.toULong()),
        overflow = if (cutText) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = 1,
        style = TextStyle.tagLabel
    )
}
