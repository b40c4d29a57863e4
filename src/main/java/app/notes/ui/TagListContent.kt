/*
 * Emits one chip per tag into a flow row, followed by a round add-tag button. tagState picks the
 * chip form for every tag: true gives showCustomTagItem entries wired to onDeleteTag, and false
 * gives NoteTagChip entries wired to onTapTag. Each entry gets a TagClickAction that carries that
 * tag.
 */
package app.notes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.notifications4.onClickModifier
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.TagListContent(
    tags: List<NoteTag.CustomTag>,
    onAddTag: () -> Unit,
    selectedTags: List<NoteTag.CustomTag>,
    selectedTag: NoteTag.CustomTag?,
    tagState: MutableState<Boolean>,
    onDeleteTag: (NoteTag.CustomTag) -> Unit,
    onTapTag: (NoteTag.CustomTag) -> Unit,
) {
    tags.forEach { tag ->
        if (tagState.value) {
            // Selection tests equals-based membership in selectedTags. Highlighting marks only the
            // tag equal to selectedTag, and no tag when selectedTag is null.
            showCustomTagItem(
                tag = tag,
                onClick = TagClickAction(onDeleteTag, tag, 0),
                isSelected = selectedTags.contains(tag),
                isHighlighted = tag == selectedTag,
            )
        } else {
            NoteTagChip(
                customTag = tag,
                uiAction = TagClickAction(onTapTag, tag, 1),
                selected = selectedTags.contains(tag),
            )
        }
    }
    // With an empty tag list nothing is emitted, not even the add button.
    if (tags.isNotEmpty()) {
        // Round add-tag button, outlined when the system is in dark theme.
        var sizeModifier =
            Modifier.size(36.dp).background(resolveColor(2131099783), CircleShape)
        // Dark theme adds a 0.5 dp circular border over the filled circle.
        if (isSystemInDarkTheme()) {
            sizeModifier = sizeModifier.then(Modifier.border(0.5.dp, resolveColor(2131100698), CircleShape))
        }
        // Keyed on onAddTag, the wrapper lambda stays the same object across recompositions until
        // a different onAddTag is passed.
        val clickAction = remember(onAddTag) { { onAddTag() } }
        sizeModifier = sizeModifier.onClickModifier(clickAction)
        Box(
            modifier = sizeModifier,
            contentAlignment = Alignment.Center,
        ) {
            // SrcIn tints the icon's opaque pixels with the resolved color and keeps its shape.
            Image(
                painter = painterResource(2131232711),
                contentDescription = "Add Tag",
                modifier = Modifier.size(12.dp),
                colorFilter = BlendModeColorFilter(resolveColor(2131102647), BlendMode.SrcIn),
            )
        }
    }
}
