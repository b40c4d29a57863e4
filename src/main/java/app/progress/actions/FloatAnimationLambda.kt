/*
 * When launched as a coroutine, animates an Animatable float toward the value held in a
 * MutableFloatState, using a spring with stiffness 400.
 */
package app.progress.actions

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope as LaunchScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

class FloatAnimationLambda(
    val state: Animatable<Float, AnimationVector1D>,
    val valueSource: MutableFloatState
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        // The target is read once at start, so a later change to the state needs a new launch.
        val f = valueSource.floatValue
        state.animateTo(f, spring(stiffness = 400.0f))
    }
}
