/*
 * Moves a single Animatable toward a CaloriesState's third value using the given tween, launched
 * by ParallelFlowLauncher beside the other collectors.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class ThirdFloatCollector(
    val flow: Animatable<Float, AnimationVector1D>,
    val uiState: CaloriesState,
    val emitter: TweenSpec<Float>, // animation spec
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends for the whole animation and stops if its coroutine is cancelled.
        flow.animateTo(uiState.thirdValue, emitter)
    }
}
