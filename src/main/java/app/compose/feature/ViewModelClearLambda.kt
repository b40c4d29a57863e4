package app.compose.feature

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * The coroutine scope argument is ignored; the only work is requesting focus for target.
 */
class ViewModelClearLambda(val target: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        target.requestFocus()
    }
}
