/*
 * Reports parameters through onAction, hides the sheet, waits, then marks isCurrentSelectedLevel
 * true and calls onDismiss. Because onAction runs before the suspending hide, the selection is
 * delivered even if the coroutine is cancelled while hiding, but the flag and onDismiss are not.
 */
package app.ui.lambdas2

import androidx.compose.runtime.MutableState
import app.coroutines.DelayHelper
import androidx.compose.material3.SheetState

class SheetVisibilityCoroutine(
    private val onAction: (String) -> Unit,
    private val parameters: String,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val isCurrentSelectedLevel: MutableState<Boolean>
) {
    suspend fun selectAndHide() {
        onAction(parameters)
        sheetState.hide()
        DelayHelper.delay()
        isCurrentSelectedLevel.value = true
        onDismiss()
    }
}
