/*
 * Wraps one suspending animation: invoke animates the held Animatable to the stored target over
 * the stored duration in milliseconds with FastOutSlowInEasing, and returns once that animation
 * ends.
 */
package app.chart2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateEntryLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val duration: Int
) {
    suspend fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(durationMillis = duration, easing = FastOutSlowInEasing)
        )
    }
}
