/*
 * Animates scaleState to 0.5 and suspends until it gets there.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class ScaleInJob(
    private val scaleState: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A damping ratio of 1 stops the spring from overshooting 0.5.
        scaleState.animateTo(
            0.5f,
            spring(dampingRatio = 1f, stiffness = 200f)
        )
    }
}
