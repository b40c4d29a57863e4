/*
 * Jumps the progress straight to 1 with no animation; snapTo stops any animation already running
 * on that Animatable.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class AnimateToFullAction(
    private val scope: CoroutineScope,
    private val progressAnimatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progressAnimatable.snapTo(1.0f)
    }
}
