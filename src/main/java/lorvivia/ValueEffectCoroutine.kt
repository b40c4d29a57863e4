/*
 * Starts a 400 ms tween that animates an Animatable toward a value, in a coroutine launched in the
 * caller's scope, and returns without waiting for it.
 */
package lorvivia

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The job belongs to the given scope, so cancelling that scope stops the animation.
 */
fun ValueEffectCoroutine(scope: CoroutineScope, sliderState: Animatable<Float, AnimationVector1D>, value: Double) {
    val animationSpec = tween<Float>(durationMillis = 400)
    scope.launch {
        ValueUpdateCoroutine(
            sliderState,
            value,
            animationSpec
        )
    }
}
