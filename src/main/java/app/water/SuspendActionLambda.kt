package app.water

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Returns a suspend block that requests focus for the given FocusRequester.
 */
internal fun focusAction(worker: FocusRequester): suspend CoroutineScope.() -> Unit = {
        worker.requestFocus()
    }
