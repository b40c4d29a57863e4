/*
 * Moves a float Animatable to a target clamped into 0..1, either animated or instantly, as a
 * coroutine body that never uses its scope.
 */
package app.ui.anim

import kotlinx.coroutines.CoroutineScope as WorkScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateProgressLambda(
    @JvmField val flag: Boolean,
    @JvmField val animatable: Animatable<Float, AnimationVector1D>,
    @JvmField val targetValue: Float,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        // flag picks a 500 ms eased tween over an instant snapTo; both clamp first, so a target of
        // 1.4 ends at 1.0.
        if (flag) {
            val target = targetValue.coerceIn(0.0f, 1.0f)
            val spec = tween<Float>(durationMillis = 500, easing = FastOutSlowInEasing)
            animatable.animateTo(target, spec)
        } else {
            val target = targetValue.coerceIn(0.0f, 1.0f)
            animatable.snapTo(target)
        }
    }
}
