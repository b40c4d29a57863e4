/*
 * Tweens a vertical offset over 300 ms to a target clamped by AddFoodToMealFragment.limitOffsetY;
 * PositionAnimation launches it beside WidthAnimation during a double-tap zoom.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class HeightAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val scale: Float,
    private val state: MutableState<*>,
    private val sizeState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clamps with the scale given at construction, which PositionAnimation sets to the zoom's
        // target scale rather than the Animatable's current value.
        val d = AddFoodToMealFragment.limitOffsetY(
            state,
            sizeState,
            target,
            scale
        )
        val animationSpecs = tween<Float>(300)
        this.animatable.animateTo(d, animationSpecs)
    }
}
