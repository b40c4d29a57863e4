/*
 * Hides the sheet, waits for that to finish plus 250 ms, then calls onDone, which cancellation in
 * between skips.
 */
package app.permission.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
suspend fun DelayedInvokeCoroutine(
    sheetState: SheetState,
    onDone: () -> Unit
) {
    sheetState.hide()
    delay(250L)
    onDone()
}
