/*
 * Logs the servings-created flag, then expands the bottom sheet only when that flag is true;
 * otherwise the sheet is left unchanged.
 */
package app.calendar.selection

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ServingsCreatedShownLambda(
    val sheetState: SheetState,
    val servingsCreatedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message =
            "isServingsCreatedShown2 ${servingsCreatedState.value}"
        println(message)
        if (servingsCreatedState.value) {
            sheetState.expand()
        }
    }
}
