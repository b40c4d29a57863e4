package app.compose4

import kotlinx.coroutines.CoroutineScope
import app.flow2.A_2
import app.flow2.n_2
import rank.SheetPosition

/**
 * Moves the sheet to PartiallyExpanded; the change is made inside the coroutine.
 */
class PartialExpandSheetJob(val sheetState: A_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        n_2.e(sheetState, SheetPosition.PartiallyExpanded)
    }
}
