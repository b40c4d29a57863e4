/*
 * Holds the stroke, dot and selection styling for one chart line as a value type, and replaces the
 * generated equality so that the dash pattern array counts by its contents rather than by
 * identity. Configs built with separate but matching FloatArray instances therefore compare equal
 * and hash alike.
 */
package app.chart2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * LineConfig
 *
 * Defines the visual style and selection appearance for a single line in the chart:
 * line stroke, dot appearance, and selection highlight.
 */
data class LineConfig(
    val color: Color,
    val isDashed: Boolean = false,
    val strokeWidth: Dp,
    val dashIntervals: FloatArray? = null,
    val showDots: Boolean = true,
    val dotColor: Color? = null,
    val dotRadius: Dp = 4.dp,
    val dotBorderColor: Color? = Color.White,
    val dotBorderWidth: Dp = 1.5.dp,

    val selectedDotColor: Color? = null,    // Highlight dot on selected X
    val selectedDotRadius : Dp,    // Size of highlighted dot

    val selectionHaloColor: Color? = null,   // Faint halo around selected dot
    val selectionHaloRadius: Dp,   // Size of halo ring

) {
    /**
     * Compares every property in turn; without this override a data class would compare
     * dashIntervals by reference, so two configs with identical dash patterns would not be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as LineConfig

        if (color != other.color) return false
        if (isDashed != other.isDashed) return false
        if (strokeWidth != other.strokeWidth) return false
        // Two null patterns match; a null pattern and a non-null one never do.
        if (dashIntervals != null) {
            if (other.dashIntervals == null) return false
            if (!dashIntervals.contentEquals(other.dashIntervals)) return false
        } else if (other.dashIntervals != null) return false
        if (showDots != other.showDots) return false
        if (dotColor != other.dotColor) return false
        if (dotRadius != other.dotRadius) return false
        if (dotBorderColor != other.dotBorderColor) return false
        if (dotBorderWidth != other.dotBorderWidth) return false
        if (selectedDotColor != other.selectedDotColor) return false
        if (selectedDotRadius != other.selectedDotRadius) return false
        if (selectionHaloColor != other.selectionHaloColor) return false
        if (selectionHaloRadius != other.selectionHaloRadius) return false

        return true
    }

    /**
     * Folds each property into the result with a factor of 31, hashing the dash array by its
     * contents and any null value as 0, so configs that are equal by the method above always give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + isDashed.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + (dashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + showDots.hashCode()
        result = 31 * result + (dotColor?.hashCode() ?: 0)
        result = 31 * result + dotRadius.hashCode()
        result = 31 * result + (dotBorderColor?.hashCode() ?: 0)
        result = 31 * result + dotBorderWidth.hashCode()
        result = 31 * result + (selectedDotColor?.hashCode() ?: 0)
        result = 31 * result + selectedDotRadius.hashCode()
        result = 31 * result + (selectionHaloColor?.hashCode() ?: 0)
        result = 31 * result + selectionHaloRadius.hashCode()
        return result
    }
}
