/*
 * Positions a popup from a fixed anchor Rect instead of the anchorBounds it receives, and ignores
 * layout direction. offsetX raises the popup above the anchor's top, and offsetY is the minimum
 * margin from every window edge.
 */
package animation

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.min
import androidx.compose.ui.geometry.Rect

class calculatePosition(
    private val anchor: Rect,
    private val offsetX: Float,
    private val offsetY: Float
) : PopupPositionProvider {
    /**
     * Places the popup at the anchor's corner, moved up by [offsetX] and kept
     * at least [offsetY] away from the window edges.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {

        val base1 = anchor.left
        val base2 = anchor.top - offsetX
        // Example: anchor (10, 100), offsetX 40, offsetY 16 gives a start of (16, 60). The left
        // edge is lifted to the margin, and the top becomes 100 - 40.
        val safeStartX = maxOf(base1, offsetY)
        val safeStartY = maxOf(base2, offsetY)

        // With a 1080 wide window and a 300 wide popup, the limit is 764, so x stays 16. A popup
        // wider than the window can push x below the margin or negative.
        val x = min(
            safeStartX,
            windowSize.width - popupContentSize.width - offsetY
        )

        val y = min(
            safeStartY,
            windowSize.height - popupContentSize.height - offsetY
        )

        // toInt truncates toward zero, so 16.9 becomes 16.
        return IntOffset(x.toInt(), y.toInt())

    }
}
