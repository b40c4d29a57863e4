/*
 * Runs a one-shot pulse: it calls onStart, shows the view, scales it to 1.03 and back to 1.0 over
 * 300 ms in all, then calls onEnd.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

class PulseAnimationEffect(
    private val onStart: () -> Unit,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val onEnd: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun run() {
        onStart()
        visibleState.value = true
        // If the coroutine is cancelled mid-animation, onEnd never runs.
        scaleAnimatable.animateTo(1.03f, animationSpec = tween(durationMillis = 150))
        scaleAnimatable.animateTo(1.0f, animationSpec = tween(durationMillis = 150))
        onEnd()
    }
}
