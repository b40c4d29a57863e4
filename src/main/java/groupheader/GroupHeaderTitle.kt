package groupheader

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import group.model.Group2
import kotlinx.coroutines.CoroutineScope
import rank.SheetPosition
import theme.groupNameTextStyle

/** Guess: the ranking top bar's title, the group's name on one line; scope, sheet state and context are handed in but not needed to show it. */
@Composable
fun GroupHeaderTitle(
    scope: CoroutineScope,
    sheetState: AnchoredDraggableState<SheetPosition>,
    context: Context,
    group: Group2
) {
    Text(group.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = groupNameTextStyle())
}
