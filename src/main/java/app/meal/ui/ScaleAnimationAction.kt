/*
 * Runs one scale animation on a shared Animatable toward a target scale, using EaseInBack easing.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInBack
import androidx.compose.animation.core.tween

class ScaleAnimationAction(
    private val enabled: Boolean,
    private val duration: Int,
    private val targetScale: Float,
    private val animatedScale: Animatable<Float, AnimationVector1D>
) {
    suspend fun run() {
        // NaN or infinite targets fall back to 0f. When disabled, the duration is 0, so the value
        // jumps to the target at once.
        animatedScale.animateTo(
            targetValue = if (targetScale.isNaN() || targetScale.isInfinite()) 0f else targetScale,
            animationSpec = tween(
                durationMillis = if (enabled) duration else 0,
                easing = EaseInBack
            )
        )
    }
}
