/*
 * Resets progress animations with one shared spring spec. It launches a separate child coroutine
 * for each of the offset, proteins, carbs and fats animatables in the caller's scope. Carbs spring
 * to a fixed 1.0. Fats spring to the value held in a MutableFloatState. invoke returns right after
 * launching, and the animations run on in that scope.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableFloatState

class ProgressLaunchLambda(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val proteinsAnimatable: Animatable<Float, AnimationVector1D>,
    private val animationSpec: SpringSpec<Float>,
    private val carbsAnimatable: Animatable<Float, AnimationVector1D>,
    private val fatsAnimatable: Animatable<Float, AnimationVector1D>,
    private val fatsTarget: MutableFloatState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {

        coroutineScope.launch { resetOffsetLambda(offsetAnimatable) }
        val proteinsResetAnim = proteinsAnimatable
        val springSpec = animationSpec
        coroutineScope.launch { ZeroFloatLambda(proteinsResetAnim, springSpec) }

        val carbsResetAnim = carbsAnimatable
        val springSpecForCarbs = animationSpec
        coroutineScope.launch {
            // Carbs always spring to 1.0F, whatever their current value or any meal data.
            carbsResetAnim.animateTo(1.0F, springSpecForCarbs)
        }

        val fatsResetAnim = fatsAnimatable
        val springSpecForFats = animationSpec
        val fatsTargetSource = fatsTarget

        coroutineScope.launch {
            // floatValue is read when this coroutine starts, not when invoke runs. A change made
            // before the start is picked up, but later changes are not followed by this animation.
            fatsResetAnim.animateTo(fatsTargetSource.floatValue, springSpecForFats)
        }
    }
}
