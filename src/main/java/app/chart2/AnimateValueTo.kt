/*
 * Animates the given Animatable to targetValue over durationMillis with fast-out-slow-in easing,
 * suspending until it ends or a newer animation cancels it.
 */
package app.chart2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateValueTo(
animatable: Animatable<Float, AnimationVector1D>,
targetValue: Float,
durationMillis: Int
) {
    val animSpec = tween<Float>(
        durationMillis = durationMillis,
        easing = FastOutSlowInEasing
    )
    animatable.animateTo(targetValue, animSpec)
}
