package app.segmented

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState

/**
 * What scrollIndicator draws from the list's layout: the share of the content that the viewport
 * shows (0..1, the thumb's share of the track), how far the list has scrolled (0..1) and the
 * viewport's length in px (the track). The content's length is estimated from the visible items'
 * average size. Null while no item is laid out or the content fits in the viewport (nothing to
 * scroll).
 */
fun LazyListState.getScrollState(): Triple<Float, Float, Int>? {
    val info = layoutInfo
    val visibleItems = info.visibleItemsInfo
    if (visibleItems.isEmpty() || info.totalItemsCount == 0) return null
    val viewportSize = if (info.orientation == Orientation.Horizontal) info.viewportSize.width else info.viewportSize.height
    if (viewportSize <= 0) return null
    val averageItemSize = visibleItems.sumOf { it.size + info.mainAxisItemSpacing }.toFloat() / visibleItems.size
    val contentSize = averageItemSize * info.totalItemsCount - info.mainAxisItemSpacing +
        info.beforeContentPadding + info.afterContentPadding
    val maxScroll = contentSize - viewportSize
    if (maxScroll <= 0f) return null
    val scrolled = firstVisibleItemIndex * averageItemSize + firstVisibleItemScrollOffset
    val visibleShare = (viewportSize / contentSize).coerceIn(0f, 1f)
    val scrolledShare = (scrolled / maxScroll).coerceIn(0f, 1f)
    return Triple(visibleShare, scrolledShare, viewportSize)
}
