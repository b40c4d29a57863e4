package app.flows

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import app.components.PendingState
import kotlinx.coroutines.CoroutineScope

/**
 * The hover node whose coroutine bodies (initState, clearState, sendState) emit to [buttonState].
 * Guess: a Modifier.Node, as its bodies launch in the node's own scope ([nodeScope]).
 */
internal class ComposerScope(var buttonState: MutableInteractionSource?) : Modifier.Node() {
    /** The hover start emitted by initState and not yet ended by clearState. */
    var pendingState: PendingState? = null

    /** The node's coroutine scope, in which the emits are launched. */
    fun nodeScope(): CoroutineScope = coroutineScope
}
