/*
 * Slides an element in by animating offsetState to 47 dp beyond offset, only while visibleState is
 * true.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class SlideInJob(
    private val offset: Float,
    private val visibleState: MutableState<Boolean>,
    private val offsetState: Animatable<Dp, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (visibleState.value) {
            // With offset 10 the target is 57 dp, and a damping ratio of 0.65 lets it overshoot a
            // little before it settles.
            offsetState.animateTo(
                Dp(offset + 47),
                spring(dampingRatio = 0.65f, stiffness = 200f)
            )
        }
    }
}
