/*
 * Handles one press gesture. On the first down it hides showState unless loading is active, then
 * waits while any pointer stays pressed and hasPending holds, and then shows it again.
 */
package app.meal.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class StreakStatusCollector(
    private val isLoading: MutableState<Boolean>,
    private val showState: MutableState<Boolean>,
    private val hasPending: MutableState<Boolean>
) {
    /**
     * get up event
     */
    suspend operator fun AwaitPointerEventScope.invoke() {
        awaitFirstDown()
        if (!isLoading.value) {
            showState.value = false
        }
        var event = awaitPointerEvent(PointerEventPass.Main)
        // The loop ends once every pointer lifts or hasPending turns false, and hasPending is only
        // rechecked when a new event arrives.
        while (event.changes.any { ch -> ch.pressed } && hasPending.value) {
            event = awaitPointerEvent(PointerEventPass.Main)
        }
        showState.value = true
    }
}
