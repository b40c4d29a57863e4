/*
 * Checks the visible flag when run and, only if it is true, starts ResetVisibleFlagCoroutine in
 * the stored scope rather than the one passed in, so the reset follows that scope's lifetime.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lanza el reinicio del indicador solo si esta visible
internal class ResetVisibleFlagLauncher(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (visibleState.value) {
            // launch returns at once, so this action does not wait out the one-second delay.
            scope.launch(block = ResetVisibleFlagCoroutine(visibleState))
        }
    }
}
