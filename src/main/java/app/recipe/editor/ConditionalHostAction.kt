/*
 * Clears focus from the given FocusManager when run with enabled set to false, and does nothing
 * otherwise; the coroutine scope argument is not used.
 */
package app.recipe.editor

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

// Quita el foco cuando no esta habilitado
internal class ConditionalHostAction(
    private val enabled: Boolean,
    private val controller: FocusManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!enabled) {
            controller.clearFocus()
        }
    }
}
