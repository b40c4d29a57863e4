/*
 * Suspend callback that takes a coroutine scope and clears focus through the given FocusManager
 * only when expanded is false; otherwise it does nothing.
 */
package app.calorie.macros

import androidx.compose.ui.focus.FocusManager as FocusControl
import kotlinx.coroutines.CoroutineScope as TaskScope

class ExpandActionLambda(
    val expanded: Boolean,
    val callback: FocusControl
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        if (!expanded) {
            callback.clearFocus()
        }
    }
}
