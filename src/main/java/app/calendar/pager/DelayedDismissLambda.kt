package app.calendar.pager

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs c() on the sheet and then calls onDismiss after a short pause.
 */
class DelayedDismissLambda(
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        // Short pause after the sheet transition before notifying the caller
        delay(50L)
        // This is called only after c() has returned, so the sheet transition has completed first.
        onDismiss()
    }
}
