package app.list

import androidx.compose.runtime.State
import app.social.messages.ScreenEventTwo
import kotlinx.coroutines.CoroutineScope

/**
 * Same shape as ToggleEventLambda but sends ScreenEventTwo; a false flag sends nothing.
 */
class ToggleAltEventLambda(
    val onEvent: (ScreenEventTwo) -> Unit,
    val flagState: State<Boolean>
): suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call (MessagesScreenKt): [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(onEvent: (ScreenEventTwo) -> Unit, flagState: State<Boolean>, completion: kotlin.coroutines.Continuation<*>?) : this(onEvent, flagState)

    override suspend fun invoke(scope: CoroutineScope) {
        val curr = flagState.value
        if (curr) {
            onEvent(ScreenEventTwo)
        }
    }
}
