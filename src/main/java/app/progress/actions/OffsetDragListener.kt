/*
 * Each call turns a drag value into an instant jump of the horizontal offset. It launches a new
 * coroutine in the given scope every time.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OffsetDragListener(
    private val scope: CoroutineScope,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val mode: Int
) : Function1<Float, Unit> {

    override fun invoke(it: Float) {
        when (mode) {
            0 -> scope.launch {
                // snapTo suspends, which is why the call is launched; it sets the value at once,
                // without animating.
                offsetX.snapTo(it)
            }
            else -> scope.launch {
                offsetX.snapTo(it)
            }
        }
    }
}
