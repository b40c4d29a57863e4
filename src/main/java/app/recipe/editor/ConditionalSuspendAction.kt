/*
 * Suspend lambda that clears focus through the given FocusManager only when enabled is false; when
 * it is true it does nothing.
 */
package app.recipe.editor

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusManager

class ConditionalSuspendAction(
    val enabled : Boolean,
    val controller : FocusManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope : CoroutineScope) {
        if (!enabled) {
            controller.clearFocus()
        }
    }
}
