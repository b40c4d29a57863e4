/*
 * Moves the animatable by 28% of delta each time it runs, with no animation, and caps the result
 * at 120 minus the current Dp value of limit.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Dp

internal class AnimateProgressLambda(
    private val animatable: Animatable<Float?, *>,
    private val delta: Float,
    private val limit: Animatable<Dp?, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxHeightPx = animatable.value as Float
        val targetHeight = (animatable.value as Float) + delta

        val smoothing = 0.28f
        // With a value of 50 and a delta of 10, the target is 60, and this gives 50 + (60 − 50) ×
        // 0.28 = 52.8.
        val tentativeHeight = maxHeightPx + (targetHeight - maxHeightPx) * smoothing

        val maxAllowed = 120 - (limit.value as Dp).value
        // If limit is at 80 dp, the cap is 120 − 80 = 40, so 52.8 becomes 40. Only an upper bound
        // is applied.
        val newHeight = if (tentativeHeight > maxAllowed) maxAllowed.toFloat() else tentativeHeight
        animatable.snapTo(newHeight)
    }
}
