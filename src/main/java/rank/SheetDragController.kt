package rank

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class SheetDragController(
    private val sheetState: AnchoredDraggableState<SheetPosition>,
    private val paddingReset: State<Boolean>,
    private val dragStateMachine: FlingBehavior,
    private val desiredPeekHeight: MutableIntState
) : NestedScrollConnection {

    // ── Scroll callbacks ──

    // Leftover downward scroll the content did not consume moves the sheet
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val availableVertical = available.y
        val consumedVertical = consumed.y

        // Only a downward remainder the content consumed nothing of moves the sheet; anything else
        // returns zero so no scroll is claimed.
        return if (availableVertical > 0f &&
            consumedVertical == 0f
        ) {
            // The sheet takes the delta within its anchors; what it moved is the vertical scroll consumed.
            Offset(0f, sheetState.dispatchRawDelta(availableVertical))
        } else {
            Offset.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val availableVertical = available.y

        // User dragging up while the sheet is not fully expanded → move the sheet up first
        return if (availableVertical < 0f && sheetState.offset > 0f) {
            // The sheet takes the delta within its anchors; what it moved is the vertical scroll consumed.
            Offset(0f, sheetState.dispatchRawDelta(availableVertical))
        } else {
            Offset.Zero
        }
    }

    // ── Snap to nearest anchor ──

    // Animates the sheet to the nearer anchor when it rests between them
    suspend fun snapToNearestAnchor() {
        if (desiredPeekHeight.intValue <= 0f) return
        val target = desiredPeekHeight.intValue
        val offset = sheetState.offset
        // The 0.5 margin treats offsets within half a pixel of either anchor as already resting
        // there.
        if (offset > 0.5f &&
            offset < target - 0.5f
        ) {
            // Midpoint rule: with target 200, offset 100 snaps to Expanded and 101 to
            // PartiallyExpanded.
            val snapAnchor = if (offset <= (target + 0f) / 2f) {
                SheetPosition.Expanded
            } else {
                SheetPosition.PartiallyExpanded
            }
            sheetState.animateTo(snapAnchor)
        }
    }

    // ── Drag helpers ──

    // Lets the fling behavior drive the sheet with the given velocity
    suspend fun dragTo(velocity: Float) {
        sheetState.anchoredDrag { anchors ->
            // The fling scrolls the sheet within its anchors; the scroll consumed is the offset moved.
            val scrollScope = object : ScrollScope {
                override fun scrollBy(pixels: Float): Float {
                    val previous = sheetState.requireOffset()
                    val target = (previous + pixels).coerceIn(anchors.minPosition(), anchors.maxPosition())
                    dragTo(target)
                    return target - previous
                }
            }
            with(dragStateMachine) { scrollScope.performFling(velocity) }
        }
    }

    // ── Fling callbacks ──

    // A downward fling the content already partly consumed is left alone unless paddingReset is set
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocityDown = available.y
        val availableDown = consumed.y
        // Returning zero velocity leaves the remaining fling to other handlers.
        return if (velocityDown > 0f &&
            availableDown != 0f &&
            !paddingReset.value
        ) {
            Velocity.Zero
        } else {
            // Fling first, then snap, so a fling ending between anchors still settles on one.
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            available
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocityDown = available.y
        return if (velocityDown > 0f && sheetState.currentValue == SheetPosition.Expanded && paddingReset.value) {
            // Downward fling on the fully expanded sheet moves it towards PartiallyExpanded
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            available
        } else if (velocityDown < 0f && sheetState.offset > 0f) {
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            available
        } else {
            Velocity.Zero
        }
    }
}
