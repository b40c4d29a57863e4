package app.pending

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class ResultDispatchLoop {
    // Runs with the pointer scope as receiver and handles every change of each event, without end.
    suspend fun AwaitPointerEventScope.dispatch() {
        // Loop never exits on its own; it ends only when the coroutine is cancelled or a call
        // throws.
        while (true) {
            // Each pass suspends until the next event arrives, then handles its changes.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val results = event.changes
            results.forEach { it.consume() }
        }
    }
}
