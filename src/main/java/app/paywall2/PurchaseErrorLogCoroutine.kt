/*
 * Reacts to a change in the purchase-error flag. When the flag is set, it logs an analytics event
 * if the view model has a logger and then shows the sheet. When the flag is cleared, it hides the
 * sheet, but only if it is visible.
 */
package app.paywall2

import android.os.Bundle
import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.paywall3.PayWallViewModel

@OptIn(ExperimentalMaterial3Api::class)
class PurchaseErrorLogCoroutine(
    private val showError: Boolean,
    private val viewModel: PayWallViewModel?,
    private val sheetState: SheetState,
) {
    suspend fun run() {
        if (showError) {
            val logger = viewModel?.analyticsLogger
            if (logger != null) {
                // Analytics failures are printed and swallowed, so the sheet is still shown.
                try {
                    Log.d("LogEvent", " ======= logging setPurchaseErrorShown  ==========")
                    logger.firebaseAnalytics.logEvent("purchaseErrorShow", Bundle())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            sheetState.show()
            return
        }
        if (!sheetState.isVisible) {
            return
        }
        sheetState.hide()
    }
}
