package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Animates the Animatable to zero with a tween linear transition.
 */
internal suspend fun AnimateToZeroWithDuration(
    animatable: Animatable<Float, AnimationVector1D>,
    durationMs: Int,
) {
    // animateTo suspends until the value reaches zero or the animation is cancelled, and a
    // durationMs of zero jumps to zero on the next frame.
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMs, easing = LinearEasing),
    )
}
