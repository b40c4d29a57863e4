/*
 * Animates the given Animatable to a fixed target with a 650 ms tween, suspending the caller until
 * the animation finishes.
 */
package app.progress.chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateValueJob(
    private val scrollState: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float
) {
    suspend fun run() {
        val spec = tween<Float>(
            durationMillis = 650
        )
        scrollState.animateTo(targetValue, spec)
    }
}
