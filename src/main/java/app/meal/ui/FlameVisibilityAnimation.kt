/*
 * Animates one float between hidden and shown. When not visible it eases to 0 over 80 ms.
 * Otherwise it moves to 1 over 300 ms with EaseInBack, which first dips back before rising.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInBack
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween

class FlameVisibilityAnimation(
    private val visible: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    /**
     * Suspends until the animation ends, and starting it cancels any animation already running on
     * the same Animatable.
     */
    suspend fun run() {
        if (!visible) animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(80, easing = EaseInOut)
        ) else {
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(300, easing = EaseInBack)
            )
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(300, easing = EaseInBack)
            )
        }
    }
}
