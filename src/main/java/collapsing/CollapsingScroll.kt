package collapsing

import androidx.compose.foundation.lazy.LazyListState
import app.ui.CollapsibleState

/**
 * Whether the list shows its very start: first item at index 0 with no scroll offset into it
 * (RunSettleLambda resets the list only when this is false).
 */
fun isScrolledToTop(state: LazyListState): Boolean =
    state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset == 0

/**
 * Applies one drag step of [delta] px to the collapsible area (CancelSnapBlock, after it cancels a
 * running snap): the shown height [CollapsibleState.offset] moves by the delta within its
 * collapsed and expanded bounds (anchorOffset..maxHeight). Growing (a downward drag, delta > 0)
 * waits until the list is back at its top, as the header's nested scrolling does, so the list
 * scrolls first. Returns the part of the delta that the area took.
 */
fun handleDrag(delta: Float, state: LazyListState, owner: CollapsibleState): Float {
    if (delta > 0f && !isScrolledToTop(state)) return 0f
    val current = owner.offset
    val target = (current + delta).coerceIn(owner.anchorOffset, maxOf(owner.anchorOffset, owner.maxHeight))
    owner.offset = target
    return target - current
}
