package app.recipe.editor

import androidx.compose.runtime.MutableState

internal class TimedFlashJob(
    private val action: () -> Unit,
    private val visible: MutableState<Boolean>,
) {
    // Raises the flag, runs the action after 400 ms and clears the flag after another 400 ms.
    suspend fun run() {
        // Set before the first delay, so the flag is visible for the full 800 ms.
        visible.value = true
        jm.Q_2.b(400L)
        action()
        jm.Q_2.b(400L)
        visible.value = false
    }
}
