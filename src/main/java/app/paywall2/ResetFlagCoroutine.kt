/*
 * Hides the sheet, waits one more frame and then clears the view model's error flag, so the flag
 * changes only after the hide has finished.
 */
package app.paywall2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.paywall3.PayWallViewModel

@OptIn(ExperimentalMaterial3Api::class)
class ResetFlagCoroutine(
    private val sheetState: SheetState,
    private val viewModel: PayWallViewModel?,
) {
    suspend fun run() {
        sheetState.hide()
        kotlinx.coroutines.android.awaitFrame()
        viewModel?.setShowErrorDialog(false)
    }
}
