package app.dashboard

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class CenteredAnchorPositionProvider(
    val anchorBounds: IntRect
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // Centra el popup en el punto situado a un tercio del ancho y del alto desde la esquina inferior derecha del ancla
        val left = (this.anchorBounds.right - this.anchorBounds.width / 3) - (popupContentSize shr 32).toInt() / 2
        val top  = (this.anchorBounds.bottom - this.anchorBounds.height / 3) - (popupContentSize and 0xFFFFFFFFL).toInt() / 2

        val x = left.toLong() shl 32
        // Masking keeps a negative top from setting the high bits and corrupting x.
        val y = top.toLong() and 0xFFFFFFFFL
        return x or y
    }
}
