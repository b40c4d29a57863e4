package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates the **extra secondary line**
 *
 * @param targetY The new y-value for the extra line
 * @param extraYAnim Animatable controlling smooth transition
 *
 */
suspend fun extraPointsAnimation(targetY :Float,extraYAnim: Animatable<Float, AnimationVector1D>) {
    // Same 500ms timing as the main line, so both lines settle together when launched side by
    // side.
    extraYAnim.animateTo(targetY,
        animationSpec = tween(500, easing = FastOutSlowInEasing)
    )
}
