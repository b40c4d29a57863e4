/*
 * Fades alphaState in to fully opaque with a bouncy spring, only while visibleState is true.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FadeInJob(
    private val visibleState: MutableState<Boolean>,
    private val alphaState: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When not visible the alpha keeps its current value.
        if (visibleState.value) {
            alphaState.animateTo(1f, spring(dampingRatio = 0.65f, stiffness = 200f))
        }
    }
}
