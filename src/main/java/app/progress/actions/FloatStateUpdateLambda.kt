/*
 * Snaps an Animatable straight to a MutableFloatState's current value, with no animation, as a
 * coroutine body.
 */
package app.progress.actions

import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class FloatStateUpdateLambda(
    val floatSink: Animatable<Float, *>,
    val floatSource: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        floatSink.snapTo(floatSource.floatValue)
    }
}
