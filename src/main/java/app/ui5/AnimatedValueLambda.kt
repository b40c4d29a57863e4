/*
 * Runs the same 280 ms FastOutSlowIn tween from the float state's current value to targetValue,
 * with frames going to a DialogCallback on that state, but has no finish action.
 */
package app.ui5

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.tween

class AnimatedValueLambda(
    private val targetValue: Float,
    private val animatable: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val startValue: Float = animatable.floatValue
        val spec = tween<Float>(durationMillis = 280, easing = FastOutSlowInEasing)
        val callback: DialogCallback = DialogCallback(animatable, 0)
        // Suspends until the tween ends; the scope parameter is not used.
        animate(startValue, targetValue, animationSpec = spec, block = callback)
        return Unit
    }
}
