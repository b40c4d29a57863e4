/*
 * Hides the sheet, waits DelayHelper's delay, then calls onDismiss; cancellation during either
 * suspension skips onDismiss.
 */
package app.ui.lambdas2

import app.coroutines.DelayHelper
import androidx.compose.material3.SheetState

class SheetDismissCoroutine(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    suspend fun hideAndDismiss() {
        sheetState.hide()
        DelayHelper.delay()
        onDismiss()
    }
}
