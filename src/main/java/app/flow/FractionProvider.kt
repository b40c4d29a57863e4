/*
 * Supplies a float on demand: a dp value in pixels, or an animation's progress ratio.
 */
package app.flow

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Suppress("UNCHECKED_CAST")
class FractionProvider(private val fraction: Float, private val kind: Int, private val source: Any?) : () -> Float {

    override fun invoke(): Float {
        // Other kinds divide the animated value by fraction and clamp it to 0..1: 50 / 200 gives
        // 0.25, 300 / 200 gives 1.
        return when (kind) {
            0, 1 -> with(source as Density) { Dp(fraction).toPx() }

            else -> ((source as Animatable<Float, *>).value / fraction).coerceIn(0f, 1f)
        }
    }
}
