/*
 * Animates a Float Animatable according to the header's shouldAnimateStreak flag. When the flag is
 * false, it eases to 1.0 over 100 ms and returns without calling onFinished. When it is true, it
 * goes to 1.5 over 100 ms, springs back to 1.0, and then calls onFinished.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class PulseAnimationCoroutine(
    val header: PlanHeaderUi,
    val animatable: Animatable<Float, AnimationVector1D>,
    val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!header.shouldAnimateStreak) {
            animatable.animateTo(1.0f, tween(100))
            return
        }
        // Grow, then spring back to normal size
        animatable.animateTo(1.5f, tween(100))
        // The spring uses damping ratio 0.5 and stiffness 200. animateTo suspends until it
        // settles, and cancellation throws out of it, so onFinished is skipped.
        animatable.animateTo(1.0f, spring(0.5f, 200.0f))
        onFinished()
    }
}
