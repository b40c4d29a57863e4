/*
 * Sets the Animatable to 1, either instantly or by a linear 800 ms sweep.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Animates swipe feedback.
 */
internal suspend fun AnimateSwipeFeedback(
    snapToEnd: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    if (!snapToEnd) {
        animatable.snapTo(1f)
        return
    }
    // Resetting to 0 makes every sweep start from the same value, wherever an earlier one stopped.
    animatable.snapTo(0f)
    animatable.animateTo(1f, animationSpec = tween(800, easing = LinearEasing))
}
