package app.importdata2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Passes the item on, hides the sheet, then runs [onDone]
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class InvokeSuspendThenCallbackEffect(
    private val onItem: (String) -> Unit,
    private val item: String,
    private val flow: SheetState,
    private val onDone: () -> Unit,
) {
    /**
     * The item goes out before the sheet hides, so it is delivered even when hiding is cut short.
     */
    suspend operator fun invoke() {
        onItem(item)
        flow.hide()
        onDone()
    }
}
