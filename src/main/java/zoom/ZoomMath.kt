package zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.zoom.ZoomOffsets

/** The zoom arithmetic of the photo viewers' double tap (ComposeCallbackAdapter branches 1 and 15). */
object ZoomMath {
    /**
     * [ZoomOffsets.clampOffset] in the compiled form: [offset] packed as Offset packs it (x bits high,
     * y bits low) and [size] as IntSize packs it (width high, height low); the result is packed like [offset].
     */
    fun clampOffset(scale: Float, offset: Long, size: Long): Long {
        val unpackedOffset = Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt()))
        val unpackedSize = IntSize((size shr 32).toInt(), size.toInt())
        return ZoomOffsets.clampOffset(scale, unpackedOffset, unpackedSize).packedValue
    }
}
