/*
 * Action that starts a sheet animation without suspending its caller, by launching ExpandSheetJob
 * or PartialExpandSheetJob in the given scope.
 */
package app.compose4

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import rank.SheetPosition
import kotlinx.coroutines.launch

// Launches a job that expands (kind 0) or partially expands the sheet.
class SheetLaunchAction(val scope: CoroutineScope, val sheetState: AnchoredDraggableState<SheetPosition>, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // The returned Job is discarded, so the animation can only be cancelled through the
            // scope.
            0 -> scope.launch(block = ExpandSheetJob(sheetState))
            else -> scope.launch(block = PartialExpandSheetJob(sheetState))
        }
    }
}
