package app.ui.composables

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

/** Waits 300 ms, then hands [focusRequester] to its action. */
class DelayedAction(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 300 ms wait gives the composition time to settle before focus is requested;
        // cancelling the scope during the delay skips the request.
        delay(300L)
        focusRequester.requestFocus()
    }
}
