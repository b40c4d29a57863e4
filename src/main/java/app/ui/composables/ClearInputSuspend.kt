package app.ui.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * When [isActive] holds true, runs the sheet's first action; otherwise clears the input,
 * hides the keyboard and runs the sheet's second action.
 */
class ClearInputEffect(
    private val isActive: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val keyboardController: SoftwareKeyboardController?,
    private val inputText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Comparing with true keeps a null value on the clearing path.
        if (isActive.value == true) {
            sheetState.expand()
        } else {
            // The input is cleared before the keyboard is hidden and the sheet's second action
            // runs.
            inputText.value = ""
            // A null controller only skips the keyboard step; the sheet action still runs.
            if (keyboardController != null) {
                keyboardController.hide()
            }
            // This runs on every non-active path, whether or not a keyboard controller exists.
            sheetState.hide()
        }
    }
}
