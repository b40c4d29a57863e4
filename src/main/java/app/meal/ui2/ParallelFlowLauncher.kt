/*
 * Starts four collectors at once, each as a separate child coroutine of the scope passed to
 * invoke. All of them share one 400 ms tween, and the three shown ones drive their Animatable
 * toward the matching CaloriesState value. invoke returns right after launching, while the
 * children keep running and are cancelled together with that scope.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.meal.ui2.FloatAnimateSuspendLambda as SourceFloatCollector

class ParallelFlowLauncher(
    val sourceFlow: Animatable<Float, AnimationVector1D>,
    val uiState: CaloriesState,          // shared UI state
    val firstFlow: Animatable<Float, AnimationVector1D>,
    val secondFlow: Animatable<Float, AnimationVector1D>,
    val thirdFlow: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val v = p1
        // Built once, so every collector uses the same duration and easing.
        val emitter = tween<Float>(durationMillis = 400)
        // Launch each collector in parallel
        arrayOf(
            SourceFloatCollector(sourceFlow, uiState, emitter),
            FirstFloatCollector(firstFlow, uiState, emitter),
            SecondFloatCollector(secondFlow, uiState, emitter),
            ThirdFloatCollector(thirdFlow, uiState, emitter)
        ).forEach { collector ->
            v.launch(block = collector)
        }
    }
}
