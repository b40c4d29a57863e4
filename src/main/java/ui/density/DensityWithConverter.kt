/*
 * Implements Compose's Density so that sp-to-px and px-to-sp conversions go through the supplied
 * converter rather than density arithmetic. toPx accepts only a packed value whose type is sp and
 * passes its numeric part to converter.spToPx. toSp packs the converter.pxToSp result with the sp
 * type. Equality and hashing cover density, fontScale and converter.
 */
package ui.density

import com.facebook.appevents.m_2
import ui.density.DimensionConverter
import androidx.compose.ui.unit.Density

// Packed unit type that marks a value as sp.
private const val SP_TYPE = 4294967296L

/**
 * A [Density] that converts sp values to and from px through [converter].
 */
class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: DimensionConverter
) : Density {

    override fun toPx(unit: Long): Float {
        // check throws IllegalStateException for any unit type other than sp, so only sp values
        // reach the converter.
        check(UnitTypes.matches(TextUnits.typeOf(unit), SP_TYPE)) { "Only Sp can convert to Px" }
        return converter.spToPx(TextUnits.valueOf(unit))
    }

    override fun toSp(px: Float): Long {
        return m_2.U(SP_TYPE, converter.pxToSp(px))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // Float.compareTo is used so that NaN matches NaN and 0.0f differs from -0.0f, which
        // agrees with Float.hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
