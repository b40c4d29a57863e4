package dropdown

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Keeps [isScrolling] equal to whether [scrollState] is being scrolled, for the scrollable dropdown menu's
 * indicator (g_2.g runs it in a LaunchedEffect keyed on the scroll state); it returns only when cancelled.
 */
suspend fun trackScrolling(scrollState: ScrollState, isScrolling: MutableState<Boolean>) {
    snapshotFlow { scrollState.isScrollInProgress }.collect { isScrolling.value = it }
}

/**
 * Draws the thumb of the dropdown menu's vertical scroll indicator (g_2.u's Canvas): [thumbHeight] px tall and as
 * wide as the canvas, in [color], moved down the canvas as [scrollState] goes from 0 to its maximum. Nothing is drawn
 * when content [contentHeight] px tall fits the canvas, nor, unless [alwaysVisible], while the content is not
 * scrolling. Guess: the thumb's rounded ends and its travel over the whole canvas height.
 */
fun DrawScope.drawScrollIndicator(
    contentHeight: Float,
    thumbHeight: Float,
    scrollState: ScrollState,
    alwaysVisible: Boolean,
    color: Color,
) {
    if (contentHeight <= size.height) return
    if (!alwaysVisible && !scrollState.isScrollInProgress) return
    val fraction = if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
    val top = (size.height - thumbHeight).coerceAtLeast(0f) * fraction
    drawRoundRect(
        color = color,
        topLeft = Offset(0f, top),
        size = Size(size.width, thumbHeight),
        cornerRadius = CornerRadius(size.width / 2, size.width / 2),
    )
}
