/*
 * Waits one second and then sets the visible flag to false; if the coroutine is cancelled during
 * the delay, the flag keeps its value.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Oculta el indicador tras un segundo
internal class ResetVisibleFlagCoroutine(
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(1000)
        visibleState.value = false
    }
}
