package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Passes the held view model to the static release call on its type.
 */
class ReleaseLambda(
    private val viewModel: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FocusRequester.a(viewModel)
    }
}
