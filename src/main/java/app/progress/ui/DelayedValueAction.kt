package app.progress.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Hides the sheet, waits for it to close, then passes [goalValue] on and runs [onFinished]. */
class DelayedValueAction(
    val sheetState: SheetState,
    val onValue: (Long) -> Unit,
    val goalValue: Long,
    val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        // Waits a fixed 500 ms so the value is applied only after the sheet has had time to close.
        delay(500L)
        onValue(goalValue)
        onFinished()
    }
}
