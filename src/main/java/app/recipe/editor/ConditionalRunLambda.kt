/*
 * Suspend lambda, run with a coroutine scope, that shows the given bottom sheet only when enabled
 * is true and otherwise does nothing.
 */
package app.recipe.editor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ConditionalRunLambda(
    val enabled : Boolean,
    val sheetState : SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope : CoroutineScope) {
        if (enabled) {
            sheetState.show()
        }
    }
}
