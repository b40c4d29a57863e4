/*
 * Hides the given bottom sheet, suspending until SheetState.hide returns.
 */
package app.calendar.selection

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SuspendActionLambda(
    val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
