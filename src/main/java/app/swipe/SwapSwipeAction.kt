/*
 * Runs the swap step of a swipe. When invoked with the boolean flag set, it logs a debug line and
 * launches swipeSwapAnimation in the given scope with the offset animation, the float, the swipe
 * state, the revealed flag and the state holding a suspend callback. Each kind value behaves the
 * same, and a false flag does nothing.
 */
package app.swipe

import androidx.compose.runtime.MutableState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable

class SwapSwipeAction(
    @JvmField val brightness: Boolean,
    @JvmField val logTag: String?,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val offsetX: Animatable<*, *>,
    @JvmField val period: Float,
    @JvmField val swipeState: MutableState<*>,
    @JvmField val isSwapRevealed: MutableState<*>,
    @JvmField val onClick: MutableState<*>?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (brightness) {
                    Log.d(logTag, "SwipeAction: Executing SWAP")
                    // The coroutine is only launched here; invoke returns at once and the
                    // animation runs later in coroutineScope.
                    coroutineScope.launch { swipeSwapAnimation(offsetX as Animatable<Float, *>, period, swipeState as MutableState<SwipeState>, isSwapRevealed as MutableState<Boolean>, onClick as MutableState<suspend () -> Unit>) }
                }
            }
            else -> {
                if (brightness) {
                    Log.d(logTag, "SwipeAction: Executing SWAP")
                    coroutineScope.launch { swipeSwapAnimation(offsetX as Animatable<Float, *>, period, swipeState as MutableState<SwipeState>, isSwapRevealed as MutableState<Boolean>, onClick as MutableState<suspend () -> Unit>) }
                }
            }
        }
    }
}
