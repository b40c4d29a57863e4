/*
 * Snaps an animatable Dp without animating: to target / scale when animated, else to the current
 * offset / scale; target 120 with scale 2 gives 60.dp.
 */
package app.barcode.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class AnimateOffsetLambda(
    private val animated: Boolean,
    private val state: Animatable<Dp, *>,
    private val offset: State<Dp>,
    private val scale: Float,
    private val target: Float,
) {
    suspend operator fun invoke() {
        val resolvedValue = if (animated) {
            target / scale
        } else {
            offset.value.value / scale
        }
        state.snapTo(Dp(resolvedValue))
    }
}
