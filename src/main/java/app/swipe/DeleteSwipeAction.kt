/*
 * Runs the delete step of a swipe. When invoked with the boolean flag set, it logs a debug line
 * and launches swipeDeleteAnimation in the supplied scope, passing the offset animation, the float
 * and the held states. Every kind value takes the same path, and a false flag makes the call do
 * nothing.
 */
package app.swipe

import androidx.compose.runtime.MutableState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable

class DeleteSwipeAction(
    @JvmField val frequency: Boolean,
    @JvmField val logTag: String?,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val offsetX: Animatable<*, *>,
    @JvmField val style: Float,
    @JvmField val swipeState: MutableState<*>,
    @JvmField val isVisible: MutableState<*>,
    @JvmField val isDeleteRevealed: MutableState<*>,
    @JvmField val displayMode: MutableState<*>?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (frequency) {
                    Log.d(logTag, "SwipeAction: Executing DELETE")
                    // launch returns without waiting, so invoke ends before the animation runs.
                    // The casts check only the raw Animatable and MutableState types, not their
                    // type arguments.
                    coroutineScope.launch { swipeDeleteAnimation(offsetX as Animatable<Float, *>, style, swipeState as MutableState<SwipeState>, isVisible as MutableState<Boolean>, isDeleteRevealed as MutableState<Boolean>, displayMode as MutableState<() -> Unit>) }
                }
            }
            else -> {
                if (frequency) {
                    Log.d(logTag, "SwipeAction: Executing DELETE")
                    coroutineScope.launch { swipeDeleteAnimation(offsetX as Animatable<Float, *>, style, swipeState as MutableState<SwipeState>, isVisible as MutableState<Boolean>, isDeleteRevealed as MutableState<Boolean>, displayMode as MutableState<() -> Unit>) }
                }
            }
        }
    }
}
