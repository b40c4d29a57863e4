package app.water

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Returns a suspend block that runs FocusRequester.a on the given worker.
 */
internal fun focusAction(worker: FocusRequester): suspend CoroutineScope.() -> Unit = {
        FocusRequester.a(worker)
    }
