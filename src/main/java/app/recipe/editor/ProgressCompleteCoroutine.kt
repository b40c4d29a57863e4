/*
 * Sets completed to true once the observed progress value, read as a Number and converted to
 * Float, reaches 1.0, and to false below that; a null or non-numeric value makes the cast throw.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Marca como completado cuando el progreso llega a 1
internal class ProgressCompleteCoroutine(
    private val progress: State<*>,
    private val completed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        completed.value = (progress.value as Number).toFloat() >= 1.0f
    }
}
