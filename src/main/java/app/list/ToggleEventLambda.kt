package app.list

import androidx.compose.runtime.State
import app.social.messages.ScreenEventOne
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that sends ScreenEventOne only while flagState reads true; when false nothing is
 * sent.
 */
class ToggleEventLambda(
    val onEvent: (ScreenEventOne) -> Unit,
    val flagState: State<Boolean>
): suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call (MessagesScreenKt): [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(onEvent: (ScreenEventOne) -> Unit, flagState: State<Boolean>, completion: kotlin.coroutines.Continuation<*>?) : this(onEvent, flagState)

    override suspend fun invoke(scope: CoroutineScope) {
        val curr = flagState.value
        if (curr) onEvent(ScreenEventOne)
    }
}
