/*
 * Marks one letter of a shared list as Exiting after a delay. When animate is true the delay is
 * staggered by index, so index 3 at 50 ms waits 150 ms; otherwise it waits one flat delay.
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ExitSequence(
    private val animate: Boolean,
    private val index: Int,
    private val delay: Long,
    private val items: MutableState<List<AnimatedLetter>>
) {
    
    suspend fun run() {
        if (animate) {
            delay(delay * index)
        } else {
            delay(delay)
        }
        items.let { ref ->
            val exiting = ItemState.Exiting
            setState(exiting)
        }
    }
    
    /**
     * Writes a new copied list instead of mutating the old one, so the MutableState sees a new
     * value; index must be within the list.
     */
    private fun setState(newState: ItemState) {
        val current = items.value
        val mutable = current.toMutableList()
        mutable.set(index, mutable[index].withState(newState))
        items.value = mutable
    }
}
