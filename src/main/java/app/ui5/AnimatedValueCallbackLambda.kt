/*
 * Animates a float state from its current value to targetValue with a 280 ms FastOutSlowIn tween,
 * each frame going to a DialogCallback bound to that state, and runs onFinished after the
 * animation returns.
 */
package app.ui5

import androidx.compose.animation.core.FastOutSlowInEasing
import app.feed2.StateUpdateAction
import androidx.compose.animation.core.animate
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.tween

class AnimatedValueCallbackLambda(
    private val targetValue: Float,
    private val onFinished: StateUpdateAction?,
    private val animatable: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val startValue: Float = animatable.floatValue
        val spec = tween<Float>(durationMillis = 280, easing = FastOutSlowInEasing)
        val callback: DialogCallback = DialogCallback(animatable, 1)
        animate(startValue, targetValue, animationSpec = spec, block = callback)
        // Not reached if animate is cancelled, because cancellation ends the suspend call with an
        // exception; skipped when onFinished is null.
        onFinished?.invoke()
        return Unit
    }
}
