/*
 * Places a popup relative to an anchor rectangle fixed at construction. The anchor bounds, window
 * size and layout direction that Compose passes in are ignored. Kind 0 centres the popup on the
 * anchor on both axes. Any other kind aligns the popup's right edge with the anchor's right edge
 * and puts its vertical midpoint on the anchor's top edge.
 */
package app.recipe.editor

import androidx.compose.ui.window.PopupPositionProvider as ComposePopupPositionProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class PopupPositionProvider(
    private val anchorBounds: Rect,
    private val kind: Int
) : ComposePopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The float field shadows the same-named IntRect parameter, which is why the field is read
        // through an explicit this qualifier.
        val left = this.anchorBounds.left
        if (kind != 0) {
            // Aligns the popup's right edge with the anchor's and centres it on the anchor's top edge.
            val topLeftX = left.toInt() + (this@PopupPositionProvider.anchorBounds.right - left).toInt() - popupContentSize.width
            // Example: anchor spanning x 100 to 300 with top 500 and a popup 80 by 60 gives the
            // offset (220, 470).
            val topLeftY = this@PopupPositionProvider.anchorBounds.top.toInt() - popupContentSize.height / 2
            return IntOffset(topLeftX, topLeftY)
        }
        // Centres the popup over the anchor.
        val x = left.toInt()
        val x1d = (this@PopupPositionProvider.anchorBounds.right - left).toInt()
        val offsetX = popupContentSize.width
        // Example: anchor left 100, width 200 and popup width 80 give 100 + (200 - 80) / 2 = 160.
        val topLeftX = x + (x1d - offsetX) / 2

        val y = this@PopupPositionProvider.anchorBounds.top.toInt()
        val heightFull = (this@PopupPositionProvider.anchorBounds.bottom - this@PopupPositionProvider.anchorBounds.top).toInt()
        val offsetY = popupContentSize.height
        // Integer division drops any half pixel; a popup taller than the anchor gives a negative
        // difference and extends above it.
        val topLeftY = y + (heightFull - offsetY) / 2

        return IntOffset(topLeftX, topLeftY)
    }
}
