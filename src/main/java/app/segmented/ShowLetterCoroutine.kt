/*
 * Marks one letter visible after a delay, staggered by index when animating (index 3 with 50 ms
 * waits 150 ms).
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showLetter(
    animateLetters: Boolean,
    index: Int,
    intervalDelay: Long,
    letterList: MutableState<List<AnimatedLetter>>,
) {
        if (animateLetters) {
            delay(index * intervalDelay)
        } else {
            delay(intervalDelay)
        }
        // A fresh list is assigned so the state value itself changes.
        val updatedList = letterList.value.toMutableList()
        updatedList[index] = updatedList[index].copy(state = ItemState.Visible)
        letterList.value = updatedList
    }
