/*
 * Animates animatable from its current value to 1 over a fixed 2500 ms with linear easing,
 * suspending the calling coroutine until the animation ends.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing as Linear
import androidx.compose.animation.core.tween
import app.onboarding3.IntCallback
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationIdleLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val listener: IntCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // tween ignores the start value when timing, so starting at 0.6 still takes 2500 ms; from
        // 0, the value is 0.5 at 1250 ms.
        animatable.animateTo(
            1.0f,
            animationSpec = tween(
                durationMillis = 2500,
                easing = Linear
            )
        )
    }
}
