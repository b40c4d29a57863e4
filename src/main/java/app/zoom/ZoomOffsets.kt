package app.zoom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** The pan offset of a zoomed image: kept so that the scaled image still covers its [IntSize] box. */
object ZoomOffsets {
    fun readOffset(state: MutableState<Offset>): Offset = state.value

    /**
     * [offset] held within half the overflow of the image at [scale] on each axis; for example a
     * 1000 px wide image at scale 2 pans at most 500 px either way, and at scale 1 not at all.
     */
    fun clampOffset(scale: Float, offset: Offset, size: IntSize): Offset {
        val maxX = size.width * (scale - 1f) / 2f
        val maxY = size.height * (scale - 1f) / 2f
        return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    }
}
