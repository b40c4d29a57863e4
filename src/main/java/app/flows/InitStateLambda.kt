package app.flows

import app.components.PendingState
import kotlinx.coroutines.CoroutineScope
import app.coroutines.launch

/** Coroutine body that creates the pending state once and announces it to the button state. */
internal fun ComposerScope.initState(): suspend CoroutineScope.() -> Unit = {
    if (pendingState == null) {
        val node = PendingState()
        buttonState?.let { e -> nodeScope().launch { e.emit(node) } }
        // Set straight after launching, so a repeated run skips creating another node.
        pendingState = node
    }
}
