package app.recipe.editor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class TimedFlashJob(
    private val action: () -> Unit,
    private val visible: MutableState<Boolean>,
) {
    // Raises the flag, runs the action after 400 ms and clears the flag after another 400 ms.
    suspend fun run() {
        // Set before the first delay, so the flag is visible for the full 800 ms.
        visible.value = true
        delay(400L)
        action()
        delay(400L)
        visible.value = false
    }
}
