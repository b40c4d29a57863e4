/*
 * Holds an Animatable, a target and a duration, and invoke suspends while animating to that target
 * over that many milliseconds with FastOutSlowInEasing; a later animateTo on the same Animatable
 * interrupts it.
 */
package app.chart2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateEntryRetryLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val duration: Int
) {
    suspend fun invoke() {
        animatable.animateTo(targetValue = targetValue, animationSpec = tween(durationMillis = duration, easing = FastOutSlowInEasing))
    }
}
