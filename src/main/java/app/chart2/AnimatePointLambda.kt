/*
 * Moves a point's x and y animatables toward their targets together and reports through a shared
 * Boolean state whether the move has finished. The state is set false before the two child
 * coroutines start and set true only after both have joined.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class AnimatePointLambda(
    private val xAnimatable: Animatable<Float, AnimationVector1D>,
    private val xTarget: Float,
    private val yAnimatable: Animatable<Float, AnimationVector1D>,
    private val yTarget: Float,
    private val isRunning: MutableState<Boolean>,
    private val durationMillis: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        val delta = 1f
        // Both axes must be within 1 of their targets for the animation to be skipped; for
        // example, x at 10.4 against 10.0 and y at 5.2 against 5.0 differ by 0.4 and 0.2, so the
        // flag is set at once.
        if (abs(xAnimatable.value - xTarget) < delta && abs(yAnimatable.value - yTarget) < delta) {
            isRunning.value = true
        } else {
            isRunning.value = false
            val xJob = launch { AnimateEntryLambda(xAnimatable, xTarget, durationMillis).invoke() }
            val yJob = launch { AnimateEntryRetryLambda(yAnimatable, yTarget, durationMillis).invoke() }
            // Joining both jobs before setting the flag keeps it false until the slower axis
            // finishes.
            xJob.join()
            yJob.join()
            isRunning.value = true
        }
    }
}
