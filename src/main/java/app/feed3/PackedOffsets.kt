package app.feed3

import androidx.compose.ui.geometry.Offset

/**
 * Compose's packed Offset (x in the high 32 bits, y in the low 32, as Float bits) for Java code
 * that holds it as a long: Offset's own equals/toString are compiled under names Java can't call.
 */
object PackedOffsets {
    /** Offset(x, y) rebuilt from its packed long. */
    @JvmStatic
    fun unpack(packed: Long): Offset =
        Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))

    /** Offset.toString of the packed value, e.g. "Offset(1.0, 2.0)". */
    @JvmStatic
    fun toText(packed: Long): String = unpack(packed).toString()
}
