package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Completion handler of the modal sheet's hide job (SheetActionLauncher kind 6): runs after the
 * hide completes, also when cancelled or failed, and calls [onDismiss] only if [sheetState] is no
 * longer visible. Guess: [kind] selects the variant; the only caller passes 0.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SaveFastingContinuation(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!sheetState.isVisible) {
            onDismiss()
        }
    }
}
