/*
 * Suspends while animating the given progress value to 1 over 520 ms with fast-out-slow-in easing,
 * a shorter run than the 680 ms bar animation.
 */
package app.ui.stats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun animateLabels(animationProgress: Animatable<Float, AnimationVector1D>) {
    animationProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 520,
            easing = FastOutSlowInEasing
        )
    )
}
