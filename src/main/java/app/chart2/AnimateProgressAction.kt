/*
 * Animates the given Animatable back to zero over 800 ms with FastOutSlowIn easing, shaped as a
 * suspend block taking a CoroutineScope so it can be passed to launch.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class AnimateProgressAction(
    private val progressAnimatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progressAnimatable.animateTo(0f, tween(durationMillis = 800, easing = FastOutSlowInEasing))
    }
}
