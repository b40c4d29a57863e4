package app.compose.feature

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

/**
 * The coroutine scope argument is ignored; the only work is passing target to FocusRequester.a.
 */
class ViewModelClearLambda(val target: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        FocusRequester.a(target)
    }
}
