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
    override suspend fun invoke(scope: CoroutineScope) {
        val curr = flagState.value
        if (curr) onEvent(ScreenEventOne)
    }
}
