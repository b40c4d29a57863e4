/*
 * Suspends until the sheet finishes hiding, then runs onDone; if the hiding coroutine is
 * cancelled, onDone never runs.
 */
package app.importdata2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hides the sheet, then runs [onDone]
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SuspendThenInvokeEffect(
    private val flow: SheetState,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        flow.hide()
        onDone()
    }
}
