/*
 * Positions a popup directly above its anchor, horizontally centred on it and kept sidePadding
 * away from the window edges. As a side effect, each layout pass writes the arrow's left offset,
 * in dp and measured inside the popup's horizontal padding, into arrowOffsetState so the popup
 * content can place an arrow under the anchor's centre.
 */
package app.calories.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AnchoredPositionProvider(
    private val sidePadding: Int,
    private val horizontalPadding: Float,
    private val arrowSize: Float,
    private val density: Density,
    private val arrowOffsetState: MutableState<Dp?>
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorCenterX = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        // If the popup is wider than the window minus both paddings, the upper bound is raised to
        // sidePadding so coerceIn gets a valid range, and the popup then sits at sidePadding.
        val menuX = anchorCenterX.coerceIn(
            sidePadding,
            (windowSize.width - popupContentSize.width - sidePadding).coerceAtLeast(sidePadding)
        )

        val menuY = (anchorBounds.top - popupContentSize.height).coerceAtLeast(0)

        val anchorCenterInMenuX = (anchorBounds.left + anchorBounds.width / 2f) - menuX
        // Keep the arrow's center inside the padded popup before converting it to a left offset.
        val arrowCenterX = anchorCenterInMenuX.coerceIn(
            arrowSize / 2f + horizontalPadding,
            (popupContentSize.width - horizontalPadding - arrowSize / 2f)
                .coerceAtLeast(arrowSize / 2f + horizontalPadding)
        )
        // Example: width 200, padding 12, arrow 16 and an anchor centre 40 px into the menu keep
        // the centre at 40, giving a left offset of 40 - 8 - 12 = 20.
        val arrowX = (arrowCenterX - arrowSize / 2f - horizontalPadding).coerceIn(
            0f,
            (popupContentSize.width - (horizontalPadding * 2) - arrowSize).coerceAtLeast(0f)
        )
        val arrowXdp = with(density) { arrowX.toDp() }
        if (arrowOffsetState.value == null || arrowOffsetState.value != arrowXdp) {
            arrowOffsetState.value = arrowXdp
        }

        return IntOffset(menuX, menuY)
    }
}
