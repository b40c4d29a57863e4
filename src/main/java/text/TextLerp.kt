package text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.lerp

/**
 * Interpolation of text style attributes between two styles, as a text style transition steps
 * through [fraction] 0..1 (the Compose text library keeps its own versions of these internal).
 */
object TextLerp {
    /** An attribute with no values in between: [start] for the first half, then [end]. */
    fun lerpDiscrete(fraction: Float, start: Any?, end: Any?): Any? = if (fraction < 0.5f) start else end

    /**
     * A size such as font size or line height: linear between two sizes of one unit; an
     * unspecified size on either side switches at the midpoint instead.
     */
    fun lerpTextUnit(fraction: Float, start: TextUnit, end: TextUnit): TextUnit =
        if (start.isUnspecified || end.isUnspecified) {
            if (fraction < 0.5f) start else end
        } else {
            lerp(start, end, fraction)
        }
}
