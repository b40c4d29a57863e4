package animation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the weight options popup (WeightDetails) at the long-pressed photo card's [bounds], moved
 * in by [horizontalOffset] and [verticalOffset] px from the card's top-left corner and kept inside
 * the window (a guess from the arguments WeightDetails passes).
 */
class WeightPopupPositionProvider(
    private val bounds: Rect,
    private val verticalOffset: Float,
    private val horizontalOffset: Float
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val maxX = (windowSize.width - popupContentSize.width).coerceAtLeast(0)
        val maxY = (windowSize.height - popupContentSize.height).coerceAtLeast(0)
        val x = (bounds.left + horizontalOffset).toInt().coerceIn(0, maxX)
        val y = (bounds.top + verticalOffset).toInt().coerceIn(0, maxY)
        return IntOffset(x, y)
    }
}
