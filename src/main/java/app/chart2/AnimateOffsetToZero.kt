/*
 * Animates offsetAnim back to 0 over a fixed 800 ms with fast-out-slow-in easing, suspending the
 * caller until it ends or is cancelled.
 */
package app.chart2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateOffsetToZero(
offsetAnim: Animatable<Float, AnimationVector1D>
) {
    val targetOffset = 0f
    val animSpec = tween<Float>(
        durationMillis = 800,
        easing = FastOutSlowInEasing
    )
    offsetAnim.animateTo(targetOffset, animSpec)
}
