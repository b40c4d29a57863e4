/*
 * Jumps the Animatable straight to the FloatState's current value with no animation, stopping any
 * animation running on it.
 */
package app.progress.actions

import androidx.compose.runtime.FloatState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class ProgressEmitter(private val repository: Animatable<Float, AnimationVector1D>, private val progressState: FloatState) {
    suspend operator fun invoke() {
        repository.snapTo(progressState.floatValue.toFloat())
    }
}
