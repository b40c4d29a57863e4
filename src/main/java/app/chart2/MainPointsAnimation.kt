package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates the **main line** to its new y-values
 *
 * @param targetY The new y-value for the main line
 * @param yAnim Animatable controlling smooth transition
 *
 */
suspend fun mainPointsAnimation(targetY :Float,yAnim: Animatable<Float, AnimationVector1D>) {
    // Suspends until the 500ms tween ends; a later animateTo on the same Animatable cancels this
    // one mid-way.
    yAnim.animateTo(targetY,
        animationSpec = tween(500, easing = FastOutSlowInEasing)
    )
}
