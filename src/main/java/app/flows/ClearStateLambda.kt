package app.flows

import app.components.PendingStateChange
import kotlinx.coroutines.CoroutineScope
import app.coroutines.launch

/** Coroutine body that announces the end of the pending state and clears it. */
internal fun ComposerScope.clearState(): suspend CoroutineScope.() -> Unit = {
    pendingState?.let { node ->
        val change = PendingStateChange(node)
        buttonState?.let { e -> nodeScope().launch { e.emit(change) } }
        // Cleared before the launched emit finishes, so a new state can start.
        pendingState = null
    }
}
