/*
 * Computes the top-left corner of a popup in window pixels from the anchor rectangle given at
 * construction, the window size and the popup size. calculatePosition packs both sizes into Longs
 * and a does the arithmetic. The result comes back packed the same way, with x in the high 32 bits
 * and y in the low 32 bits.
 */
package app.popup

import android.util.Log
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

/**
 * Places a popup next to the anchor, keeping it inside the window.
 */
class AnchorPositionProvider(
    val anchorBounds: IntRect,
    val isSubMenu: Boolean,
    val density: Float
) : PopupPositionProvider {

    /**
     * The library's form of [a]: the sizes and the result are packed as [a] reads and returns them.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Packing example: a 1080×2400 window becomes (1080 shl 32) or 2400, and the mask keeps
        // only the low 32 bits of the height.
        val packed = a(
            anchorBounds,
            (windowSize.width.toLong() shl 32) or (windowSize.height.toLong() and 0xFFFFFFFFL),
            layoutDirection,
            (popupContentSize.width.toLong() shl 32) or (popupContentSize.height.toLong() and 0xFFFFFFFFL)
        )
        // Masking and then toInt() restores a negative y: low bits 0xFFFFFFFB read back as -5.
        return IntOffset((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
    }

    fun a(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupSize: Long
    ): Long {
        // The anchorBounds parameter is not read here; placement always follows the bounds given
        // to the constructor.
        val anchor = this.anchorBounds
        Log.d("POPUP_DEBUG", "anchor $anchor")
        val windowWidth = (windowSize shr 32).toInt()
        val windowHeight = (windowSize and 0xFFFFFFFFL).toInt()
        val popupWidth = (popupSize shr 32).toInt()
        val popupHeight = (popupSize and 0xFFFFFFFFL).toInt()

        // An 8 dp margin in pixels, so at density 2 both targets start at 16.
        val margin = 8f
        var targetX = (margin * density).toInt()
        var targetY = (margin * density).toInt()

        if (isSubMenu) {
            val overflow = 32f
            val alignedX = windowWidth - popupWidth - (overflow * density).toInt()
            if (alignedX >= targetX) {
                targetX = alignedX
            }
            val anchorBottom = anchor.bottom
            var alignedY = anchorBottom - (overflow * density).toInt()
            val anchorTop = anchor.b
            // Example at density 2 with a 1080×2400 window, a 500×600 popup and anchor.bottom
            // 2000: alignedY is 1936, and 1936 + 600 overflows 2400. It then becomes anchor.b −
            // 616, which is 1284 when anchor.b is 1900.
            if (alignedY + popupHeight > windowHeight) {
                alignedY = anchorTop - popupHeight - targetY
            }
            if (alignedY >= 0) {
                targetY = alignedY
            }
            Log.d(
                "POPUP_DEBUG",
                "SubMenu - anchorTop: $anchorTop, anchorBottom: $anchorBottom, targetY: $targetY, popupHeight: $popupHeight"
            )
            return (targetX.toLong() shl 32) or (targetY.toLong() and 0xFFFFFFFFL)
        }

        // The main menu sits 32 dp in from the right edge. Its y is one margin below the anchor,
        // or one margin above the window bottom if that would overflow: 2400 − 600 − 16 = 1784.
        val alignedX = windowWidth - popupWidth - (32 * density).toInt()
        val x = if (alignedX >= targetX) alignedX else targetX
        val belowAnchor = anchor.bottom + targetY
        val y = if (belowAnchor + popupHeight > windowHeight) windowHeight - popupHeight - targetY else belowAnchor
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }
}
