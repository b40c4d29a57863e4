package app.math

import kotlin.math.roundToInt

/** Pixel rounding of the compiled layout helpers (BundleFactory.roundedPlus). */
object MathHelpers {
    /** [value] in pixels rounded to the nearest whole pixel, as Compose's Density.roundToPx rounds: 0 for an infinite value. */
    @JvmStatic
    fun roundToPx(value: Float): Int = if (value.isInfinite()) 0 else value.roundToInt()
}
