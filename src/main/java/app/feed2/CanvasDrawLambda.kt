package app.feed2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical scrollbar for a lazy list: a rounded track in [color] and a rounded
 * thumb in [offset], whose height is at least [strokeWidth] dp.
 */
class CanvasDrawLambda(
    val visibleItems: List<LazyListItemInfo>,
    val layoutInfo: LazyListLayoutInfo,
    val item: LazyListItemInfo,
    val strokeWidth: Float,
    val color: Long,
    val offset: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // All heights below are in pixels of the draw area.
        val viewportHeight = drawScope.size.height

        // Average size of the visible items, at least one pixel
        val avgItemSize = visibleItems.map { it.size }.average().toFloat().coerceAtLeast(1f)

        // Estimated height of the whole list
        val estimatedContentHeight = (layoutInfo.totalItemsCount * avgItemSize).coerceAtLeast(viewportHeight)

        // Pixels scrolled past the list top, estimated from item's index; e.g. index 10, average
        // 50 px, offset -20 gives 520.
        val scrolled = item.index * avgItemSize - item.offset

        // Thumb share equals the visible share of the content: a 1000 px viewport over 4000 px
        // content gives a 250 px thumb.
        var thumbHeight = viewportHeight / estimatedContentHeight * viewportHeight
        val minThumb = with(drawScope) { Dp(strokeWidth).toPx() }
        // The floor keeps the thumb visible on long lists; the ceiling matters when strokeWidth dp
        // exceeds the viewport.
        thumbHeight = thumbHeight.coerceAtLeast(minThumb).coerceAtMost(viewportHeight)

        // Zero when the content fits the viewport; the divisor below is floored at 1 to avoid
        // dividing by zero.
        val scrollRange = estimatedContentHeight - viewportHeight
        // Clamping keeps the thumb inside the track; e.g. 520 of 3000 scrollable px with a 250 px
        // thumb puts it 130 px down.
        val thumbTopOffset = (viewportHeight - thumbHeight) *
            (scrolled / scrollRange.coerceAtLeast(1f)).coerceIn(0f, 1f)

        // Both corner radii equal the width, so ends are fully rounded.
        val width = drawScope.size.width

        // Track
        drawScope.drawRoundRect(
            color = Color(color.toULong()),
            cornerRadius = CornerRadius(width, width)
        )

        // Thumb
        drawScope.drawRoundRect(
            color = Color(offset.toULong()),
            topLeft = Offset(0f, thumbTopOffset),
            size = Size(width, thumbHeight),
            cornerRadius = CornerRadius(width, width)
        )
    }
}
