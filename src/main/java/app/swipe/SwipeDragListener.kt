/*
 * Turns each horizontal drag delta into a launched DragSettleLambda, which receives the offset
 * animation, the two flags, the threshold and the swipe state. Every kind takes the same path,
 * since ListSwipeState is only an import alias of SwipeState.
 */
package app.swipe

import androidx.compose.runtime.MutableState
import app.swipe.SwipeState as ListSwipeState
import app.swipe.SwipeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable

class SwipeDragListener(
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val swipeState: MutableState<*>,
    @JvmField val offsetX: Animatable<*, *>,
    @JvmField val alpha: Boolean,
    @JvmField val color: Boolean,
    @JvmField val threshold: Float,
    @JvmField val kind: Int,
) : (Float) -> Unit {
    override fun invoke(
        delta: Float,
    ) {
        when (kind) {
            0 -> {
                // Drags are ignored while the item is being deleted
                if ((swipeState.value as SwipeState) != SwipeState.DELETING) {
                    // The state is read when invoke is called, and each delta gets its own
                    // coroutine; invoke returns without waiting for it.
                    coroutineScope.launch { with(DragSettleLambda(offsetX as Animatable<Float, *>, delta, alpha, color, threshold, swipeState as MutableState<SwipeState>)) { invoke() } }
                }
            }
            else -> {
                if ((swipeState.value as ListSwipeState) != ListSwipeState.DELETING) {
                    coroutineScope.launch { with(DragSettleLambda(offsetX as Animatable<Float, *>, delta, alpha, color, threshold, swipeState as MutableState<SwipeState>)) { invoke() } }
                }
            }
        }
    }
}
