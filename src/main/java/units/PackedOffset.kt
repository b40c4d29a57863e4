package units

/**
 * The halves of an offset packed in one Long as compiled Compose code passes it (DpOffset, Offset: x's float bits in
 * the high 32 bits, y's in the low 32), read as AnimatedDraletoContent moves its surface by them.
 */
object PackedOffset {

    /** The x half of [packed]. */
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    /** The y half of [packed]. */
    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
