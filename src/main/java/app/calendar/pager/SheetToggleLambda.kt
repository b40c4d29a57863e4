package app.calendar.pager

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of the two sheet state transitions, chosen by [expanded].
 */
class SheetToggleLambda(
    val expanded: Boolean,
    val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When expanded is true, b() runs. Otherwise c() runs.
        if (expanded) {
            sheetState.expand()
        } else {
            sheetState.hide()
        }
    }
}
