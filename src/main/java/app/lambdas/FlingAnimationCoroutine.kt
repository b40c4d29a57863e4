/*
 * Suspends while animating the captured Animatable from its current value to targetValue over a
 * 600 ms tween. The target is first passed through UnitConverter.roundTo with 1 and narrowed to
 * Float, and the CoroutineScope argument is not read.
 */
package app.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FlingAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = app.util.UnitConverter.roundTo(targetValue, 1).toFloat()
        animatable.animateTo(target, tween(durationMillis = 600))
    }
}
