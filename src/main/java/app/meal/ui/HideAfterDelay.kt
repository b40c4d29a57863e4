/*
 * When the state is true, waits two seconds and then sets it false; otherwise returns at once.
 */
package app.meal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HideAfterDelay(private val visibleState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (visibleState.value) {
            delay(2000)
            visibleState.value = false
        }
    }
}
