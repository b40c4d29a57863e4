/*
 * Renders one entry of a reorderable list as an ExpandableContainer. Its corner shape is chosen
 * from whether the neighbouring entries hold content. The caller's selected flag drives the
 * dragging look, which is an animated 4dp elevation and square corners. The drag handle is keyed
 * by the entry's id, and both of its callbacks perform long-press haptics through the given
 * HapticFeedback.
 */
package app.meal.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import sh.calvin.reorderable.ReorderableCollectionItemScope as ReorderableItemScope
import app.ui.reorder.dragHandle
import app.meal.ui.NutrientListRow as DragItem

class ReorderableListItem(
    private val items: List<DragItem>,
    private val index: Int,
    private val item: DragItem,
    private val onMove: (DragItem, Any?) -> Unit,
    private val elevation: Float,
    private val listState: HapticFeedback,
) {
    @Composable
    operator fun invoke(scope: ReorderableItemScope, selected: Boolean) {
        val dragging = selected
        // The elevation animates between 0dp and 4dp as the selected flag changes. Its raw value
        // is passed on as a float.
        val animatedElevation by animateDpAsState(if (dragging) 4.dp else 0.dp)
        // getOrNull yields null past either end, so the first entry has no previous neighbour and
        // the last has no next one.
        val nextItem = items.getOrNull(index + 1)
        val previousItem = items.getOrNull(index - 1)
        // Rounds the corners where the item borders an entry without content
        val shape = when {
            dragging -> RoundedCornerShape(0.dp)
            // The order of these cases matters. With items [empty, this, empty], both neighbours
            // match here, so all four corners are rounded before the one-sided cases are reached.
            previousItem != null && previousItem.item == null && nextItem != null && nextItem.item == null -> RoundedCornerShape(16.dp)
            previousItem != null && previousItem.item == null -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            nextItem != null && nextItem.item == null -> RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            // For the last of three entries, this rule applies only if items[1] holds content. If
            // items[1].item is null, the earlier top-corner case wins, and only the top corners
            // are rounded.
            index == items.lastIndex -> RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            else -> RoundedCornerShape(0.dp)
        }

        // The lambda is remembered per onMove and item, so it keeps its identity across
        // recompositions until either one changes. It binds the item, so the container supplies
        // only the value.
        val onMoveUpdated = remember(onMove, item) { { value: Any? -> onMove(item, value) } }

        // The animated drag elevation goes to elevation, while the constructor's elevation is
        // passed unchanged as previewElevation.
        ExpandableContainer(
            modifier = scope.dragHandle(
                item.item?.id,
                { listState.performHapticFeedback(HapticFeedbackType.LongPress) },
                { listState.performHapticFeedback(HapticFeedbackType.LongPress) },
            ),
            content = item.item,
            elevation = animatedElevation.value,
            shape = shape,
            onMove = onMoveUpdated,
            previewElevation = elevation,
        )
    }
}
