/*
 * Suspending job that animates the anchored draggable sheet to its Expanded anchor, suspending
 * until the animation ends.
 */
package app.compose4

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import rank.SheetPosition

class ExpandSheetJob(val sheetState: AnchoredDraggableState<SheetPosition>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.animateTo(SheetPosition.Expanded)
    }
}
