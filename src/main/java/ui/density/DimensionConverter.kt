package ui.density

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Reads a Compose [TextUnit] from its packed Long, the form in which the text code (and its Java
 * callers) passes font sizes: the unit type in bits 32-39 (1 sp, 2 em, 0 unspecified) and the
 * value's float bits in the low 32 bits.
 */
object DimensionConverter {
    private const val UNIT_MASK = 0xFFL shl 32
    private const val UNIT_TYPE_SP = 1L shl 32
    private const val UNIT_TYPE_EM = 2L shl 32

    /** The packed [TextUnit.Unspecified]: no unit type, NaN as value. */
    @JvmField
    val UNSPECIFIED: Long = Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL

    @JvmStatic
    fun isEm(packed: Long): Boolean = packed and UNIT_MASK == UNIT_TYPE_EM

    fun isEm(unit: TextUnit): Boolean = unit.isEm

    /** The packed Long of [unit]. */
    fun pack(unit: TextUnit): Long {
        val type = if (unit.isSp) UNIT_TYPE_SP else if (unit.isEm) UNIT_TYPE_EM else 0L
        return type or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /** Two packed units are equal when unit and value bits are (TextUnit's own equality). */
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    fun areEqual(first: Long, second: TextUnit): Boolean = first == pack(second)

    /** The unit's number, whatever its unit type. */
    @JvmStatic
    fun floatValue(packed: Long): Float = Float.fromBits(packed.toInt())

    @JvmStatic
    fun valueOf(packed: Long): Float = floatValue(packed)

    /** The unit as Compose prints it, e.g. "12.0.sp", for error messages. */
    @JvmStatic
    fun rawValue(packed: Long): String = when (packed and UNIT_MASK) {
        UNIT_TYPE_SP -> floatValue(packed).sp
        UNIT_TYPE_EM -> floatValue(packed).em
        else -> TextUnit.Unspecified
    }.toString()
}
