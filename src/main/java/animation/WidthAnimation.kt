/*
 * Tweens a horizontal offset over 300 ms to a target clamped by
 * AddFoodToMealFragment.limitOffsetX; PositionAnimation launches it beside HeightAnimation during
 * a double-tap zoom.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WidthAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val scale: Float,
    private val state: MutableState<*>,
    private val sizeState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the scale fixed at construction, which is the zoom's target scale from
        // PositionAnimation, so the clamp matches the scale the zoom ends at.
        val f = AddFoodToMealFragment.limitOffsetX(
            state,
            sizeState,
            target,
            scale
        )
        val animationSpecs = tween<Float>(300)
        this.animatable.animateTo(f, animationSpecs)
    }
}
