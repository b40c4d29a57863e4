/*
 * Holds the state for reordering itemCount items: each item's interval, an animated offset and a
 * DraggableState that moves it. While an item is draggingIndex, its deltas snap its own offset,
 * animate the other items aside, and call onMove when any target changes. settleItem then picks
 * the item whose centre the row passed and springs the row there. After that animation finishes it
 * reports the pair to onSettle. targetState is true while draggingIndex or isSettling holds a
 * value.
 */
package app.reorder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.gestures.DraggableState

class ReorderState(
    itemCount: Int,
    dragDelta: Float,

    private val onMove: () -> Unit,
    private val onSettle: (Int, Int?) -> Unit,

    scope: CoroutineScope,
    layoutDirection: LayoutDirection
) {
    /**
     * Starts as itemCount zero-sized entries; each start and size must hold the item's layout
     * position before the drag or settle math gives useful results.
     */
    val intervals: ArrayList<ItemInterval> = ArrayList<ItemInterval>(itemCount).apply { repeat(itemCount) { add(ItemInterval(0f, 0)) } }

    val offsets = List(itemCount) { Animatable(0f) }.toMutableStateList()
    /** The per-item offsets under the name the drag animations read them by. */
    val itemOffsets get() = offsets

    val draggingIndex = mutableStateOf<Int?>(null)
    val isSettling: MutableState<Int?> = mutableStateOf(null)

    val targetState = derivedStateOf {
        draggingIndex.value != null || isSettling.value != null
    }

    val itemModifiers = List(itemCount) { index ->
        DraggableState { delta ->
            val isDragging = derivedStateOf { draggingIndex.value == index }

            // Deltas for any item other than draggingIndex are dropped, so only the item being
            // dragged moves.
            if (!isDragging.value) return@DraggableState
            scope.launch { offsets[index].snapTo(offsets[index].targetValue + delta) }
            val interval = intervals[index]
            val start = interval.start
            val end = interval.start + interval.size.toFloat()
            val rowTop = interval.start + offsets[index].targetValue
            val rowBottom = rowTop + interval.size.toFloat()

            // Shift every other item whose centre the dragged row has passed over
            var hasChanged = false
            intervals.forEachIndexed { ii, jInterval ->
                if (ii != index) {
                    // For a row dragged up, with start 200, size 100 and offset -150, rowTop is
                    // 50. An item at 100 with size 100 has its centre at 150, which lies in
                    // 50..200. That item is pushed down by dragDelta + 100.
                    val isHoveredForward = rowTop < start && ((jInterval.start + jInterval.size / 2) in rowTop..start)
                    // For a row dragged down, items whose centre lies between the row's original
                    // bottom and its current bottom are pushed up by the same amount.
                    val isHoveredBackward = rowTop > start && ((jInterval.start + jInterval.size / 2) in end..rowBottom)
                    val targetOffset = when {
                        isHoveredForward -> dragDelta + interval.size.toFloat()
                        isHoveredBackward -> -(dragDelta + interval.size.toFloat())
                        else -> 0f
                    }

                    // An animation is started only when an item's target changes; hasChanged
                    // decides whether onMove fires.
                    if (offsets[ii].targetValue != targetOffset) {
                        hasChanged = true
                        scope.launch { offsets[ii].animateTo(targetOffset) }
                    }
                }
            }
            if (hasChanged) {
                onMove()
            }
        }
    }.toMutableStateList()

    suspend fun settleItem(
        i: Int,
        velocity: Float
    ) {
        // intervalValue is the row's current top, which is its layout start plus the offset.
        val intervalValue = intervals[i].start + offsets[i].targetValue
        val intervalTop = intervals[i].start
        val intervalSize = intervals[i].size.toFloat()
        val intervalEnd = intervals[i].start + intervalSize
        val intervalBottom = intervals[i].size + intervalValue

        // The test depends on the drag direction; an offset of zero gives null, so the row just
        // returns home.
        val containsFun: ((Int, ItemInterval) -> Boolean)? = when {
            intervalValue < intervals[i].start -> { j, jj ->
                val center = jj.start + jj.size / 2
                j != i && center >= intervalValue && center < intervalTop
            }
            intervalValue > intervals[i].start -> { j, jj ->
                val center = jj.start + jj.size / 2
                j != i && center >= intervalEnd && center < intervalBottom
            }
            else -> null
        }

        val indexOfTargetInterval =
            if (containsFun != null) when {
                // Moving up, the scan goes from the lowest index and keeps the first passed item;
                // moving down, it scans in reverse and keeps the highest.
                intervalValue < intervals[i].start -> intervals.indices.firstOrNull { containsFun(it, intervals[it]) }
                intervalValue > intervals[i].start -> intervals.indices.reversed().firstOrNull { containsFun(it, intervals[it]) }
                else -> null
            } else null

        draggingIndex.value = null

        // With no item passed, the row springs back to zero offset, using the release velocity.
        if (indexOfTargetInterval == null) {
            offsets[i].animateTo(
                targetValue = 0f,
                animationSpec = SpringSpecs.LowBouncy,
                initialVelocity = velocity
            )
            isSettling.value = null
            return
        }

        // When moving down, align the bottom edges instead of the top edges
        var offsetToIntervalTop = intervals[indexOfTargetInterval].start - intervals[i].start
        // Row at 0 with size 100 and target at 200 with size 50: 200 becomes 250 - 100 = 150.
        if (offsetToIntervalTop > 0) offsetToIntervalTop = (intervals[indexOfTargetInterval].start + intervals[indexOfTargetInterval].size) - (intervals[i].start + intervals[i].size)
        offsets[i].animateTo(
            targetValue = offsetToIntervalTop,
            animationSpec = SpringSpecs.LowBouncy,
            initialVelocity = velocity
        )
        // animateTo suspends, so onSettle runs only after the row has reached its new place.
        onSettle(i, indexOfTargetInterval)
        isSettling.value = null
    }
}
