/*
 * Suspends while animating the given progress value to 1 over 680 ms with fast-out-slow-in easing,
 * and returns once that run ends.
 */
package app.ui.stats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun animateBars(animationProgress: Animatable<Float, AnimationVector1D>) {
    animationProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 680,
            easing = FastOutSlowInEasing
        )
    )
}
