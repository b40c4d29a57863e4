package app.progress.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Hides the sheet, waits for it to close, then runs [onFinished]. */
class DelayedAction(
    val sheetState: SheetState,
    val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        // A fixed 500 ms pause lets the sheet close before onFinished runs.
        delay(500L)
        onFinished()
    }
}
