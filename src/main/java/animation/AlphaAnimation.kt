/*
 * Settles a horizontal offset after a drag is released. It projects the current offset forward by
 * part of the release velocity, clamps the result with AddFoodToMealFragment.limitOffsetX at the
 * live scale, and tweens there over 300 ms. The scope-less invoke just opens a coroutineScope and
 * calls the scoped one.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class AlphaAnimation(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val velocity: Velocity,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val state: MutableState<*>,
    private val sizeState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    /** The same settle, called without a scope as a drag gesture's release launches it (ScrollSettleCoroutine). */
    suspend operator fun invoke() = coroutineScope { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {
        val currentValue = offset.value
        // For example, offset 100 and velocity.x 400 give 400 × 0.35 + 100 = 240 before clamping.
        val target = velocity.x * 0.35f + currentValue
        val scaleValue = scale.value
        val d2 = AddFoodToMealFragment.limitOffsetX(state, sizeState, target, scaleValue)
        val animationSpec = tween<Float>(300)
        offset.animateTo(d2, animationSpec)
    }
}
