/*
 * Moves one letter through Highlighting and back to Visible. It waits stepDelay times index when
 * animate is true, or stepDelay once otherwise, then sets Highlighting, waits finalDelay and sets
 * Visible.
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HighlightSequence(
    private val animate: Boolean,
    private val index: Int,
    private val stepDelay: Long,
    private val finalDelay: Long,
    private val items: MutableState<List<AnimatedLetter>>
) {
    
    suspend fun run() {
        if (animate) {
            delay(stepDelay * index)
        } else {
            delay(stepDelay)
        }
        items.let { ref ->
            val highlighting = ItemState.Highlighting
            setState(highlighting)
        }
        delay(finalDelay)
        items.let { ref ->
            val visible = ItemState.Visible
            setState(visible)
        }
    }
    
    /**
     * Each write copies the list as it is at that moment, so changes made to other indices between
     * the two writes are kept.
     */
    private fun setState(newState: ItemState) {
        val current = items.value
        val mutable = current.toMutableList()
        mutable.set(index, mutable[index].withState(newState))
        items.value = mutable
    }
}
