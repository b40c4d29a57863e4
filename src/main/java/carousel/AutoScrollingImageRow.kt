package carousel

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Dp

/**
 * A row of [items] that moves by itself in [direction] and never ends: the items repeat, the row
 * starts at [startIndex] and takes no touch scrolling; [spacing] separates the items.
 * Guess: the speed, one pixel a frame, is not shown by the caller (the social location step).
 */
@Composable
fun <T> AutoScrollingImageRow(
    items: List<T>,
    startIndex: Int,
    direction: ScrollDirection,
    spacing: Dp,
    itemContent: @Composable (T) -> Unit,
) {
    if (items.isEmpty()) return
    // The row starts in the middle of its repeats, so it can run either way.
    val middle = Int.MAX_VALUE / 2
    val state = rememberLazyListState(middle - middle % items.size + startIndex)
    LaunchedEffect(state, direction) {
        val step = if (direction == ScrollDirection.Left) 1f else -1f
        while (true) {
            withFrameNanos { }
            state.scrollBy(step)
        }
    }
    LazyRow(
        state = state,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false,
    ) {
        items(Int.MAX_VALUE) { index -> itemContent(items[index % items.size]) }
    }
}
