package app.feed2

import androidx.compose.runtime.MutableState
import camera.ui.BlinkCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Updates a boolean UI state and runs a callback. [kind] selects which
 * variant runs and in what order.
 */
class StateUpdateAction(
    @JvmField val callback: () -> Unit,
    @JvmField val state: MutableState<Boolean>,
    @JvmField val kind: Int
) : () -> Unit {

    override fun invoke() {
        val callback = this.callback
        val state = this.state
        // Kinds 0, 5 and 6 share one path; 4 and 8 run the callback first; any other value,
        // including negative ones, clears the state instead of setting it.
        when (kind) {
            0, 5, 6 -> {
                // The state is set before the callback, so the callback already reads true.
                state.value = true
                callback.invoke()
            }
            4 -> {
                // Here the callback runs first and still sees the previous state value.
                callback.invoke()
                state.value = true
            }
            8 -> {
                callback.invoke()
                // Updates the state asynchronously after the action has run
                CoroutineScope(Dispatchers.IO).launch(block = BlinkCoroutine(state))
            }
            else -> {
                state.value = false
                callback.invoke()
            }
        }
    }
}
