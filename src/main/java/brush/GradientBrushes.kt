package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Brush's gradient factories in the compiled form the draw callbacks call (app.ui.anim.BarDrawLambda's
 * edge fades); hands on to the library's [Brush.Companion].
 */
object GradientBrushes {
    /**
     * [Brush.horizontalGradient] over [colors] from [startX] to [endX]; [defaultsMask] bits 2 and 4
     * leave startX and endX at the library's defaults (0 and infinity), and the tile mode is always
     * the library's default (bit 8 of the callers' masks).
     */
    fun horizontal(colors: List<Color?>, startX: Float, endX: Float, defaultsMask: Int): Brush =
        Brush.horizontalGradient(
            colors = colors.requireNoNulls(),
            startX = if (defaultsMask and 2 != 0) 0.0f else startX,
            endX = if (defaultsMask and 4 != 0) Float.POSITIVE_INFINITY else endX,
        )
}
