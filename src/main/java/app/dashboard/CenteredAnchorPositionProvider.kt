package app.dashboard

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class CenteredAnchorPositionProvider(
    val anchorBounds: IntRect
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Centra el popup en el punto situado a un tercio del ancho y del alto desde la esquina inferior derecha del ancla
        val left = (this.anchorBounds.right - this.anchorBounds.width / 3) - popupContentSize.width / 2
        val top  = (this.anchorBounds.bottom - this.anchorBounds.height / 3) - popupContentSize.height / 2

        return IntOffset(left, top)
    }
}
