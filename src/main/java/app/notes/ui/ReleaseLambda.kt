package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus for the held FocusRequester (its compiled static requestFocus$default).
 */
class ReleaseLambda(
    private val viewModel: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestFocus()
    }
}
