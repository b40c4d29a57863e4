/*
 * Animates a float Animatable toward the target read from headerData, using the given tween spec;
 * the coroutine scope passed to invoke is not used.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

internal class FloatAnimateSuspendLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val headerData: CaloriesState,
    private val animationSpec: TweenSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = headerData.animationTarget
        // animateTo suspends until the target is reached, and a newer animateTo on the same
        // Animatable interrupts this one.
        animatable.animateTo(targetValue = target, animationSpec = animationSpec)
    }
}
