/*
 * Callable that closes the sheet: it force-clears focus, hides the software keyboard when a
 * controller exists, and then sets the visibility state to false.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetReference(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus(true)
        keyboardController?.hide()
        sheetVisible.value = false
    }
}
