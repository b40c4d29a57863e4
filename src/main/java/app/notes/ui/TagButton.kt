package app.notes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * A selectable tag chip of the note tag sections: the chip of [showCustomTagItem] with the selected
 * or default colours and no delete icon; a tap calls [onClick]. Guess: the label is the tag's emoji
 * and title, and a tag without a title (the app's own tags) shows its id.
 */
@Composable
fun TagButton(
    tag: NoteTag,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = if (isSelected) colorResource(2131102591) else colorResource(2131102590)
    val borderColor = if (isSelected) colorResource(2131102593) else colorResource(2131102592)
    val label = listOfNotNull(tag.emoji, tag.title ?: tag.id).joinToString("  ")
    Text(
        text = label,
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(100.dp))
            .border(0.5.dp, borderColor, RoundedCornerShape(100.dp))
            .padding(start = 10.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            .noRippleClickable { onClick() },
        color = colorResource(2131099869),
        overflow = TextOverflow.Clip,
        maxLines = 1,
        style = TextStyle.tagLabel
    )
}
