/*
 * Callable with the same three steps as DismissSheetReference: force-clear focus, hide the
 * keyboard if a controller is present, then set the sheet visibility state to false.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetWithResetReference(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The holder is read into a local before focus is cleared, and the final write goes
        // through that local.
        val visibleState: MutableState<Boolean> = this.sheetVisible
        this.focusManager.clearFocus(true)
        this.keyboardController?.hide()
        visibleState.value = false
    }
}
