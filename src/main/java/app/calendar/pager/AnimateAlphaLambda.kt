/*
 * Animates the shared animatable toward targetValue with a 1000 ms tween. Because the class is
 * itself a suspend function of CoroutineScope, an instance can be passed directly as a launch
 * block.
 */
package app.calendar.pager

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class AnimateAlphaLambda(
    private val targetValue: Float,
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. The caller stays suspended until the animation finishes or is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue, tween(1000))
    }
}
