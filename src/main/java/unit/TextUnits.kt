package unit

/**
 * The packed form of Compose's `TextUnit` (a `Long`), read the way the library's own value class does:
 * the unit type in bits 32-39, the value as float bits in the low 32 bits.
 */
object TextUnits {

    private const val UNIT_MASK = 0xFFL shl 32

    /** The packed unit type: 0 unspecified, 1 shl 32 sp, 2 shl 32 em (TextUnit.rawType). */
    fun rawType(packedValue: Long): Long = packedValue and UNIT_MASK

    /** The float value held in the low 32 bits (TextUnit.value). */
    fun value(packedValue: Long): Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
}
