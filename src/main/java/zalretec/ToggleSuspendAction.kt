package zalretec

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Runs one of the two suspending operations of the captured state, depending on the flag
class ToggleSuspendAction(
    val enabled: Boolean,
    val handler: SheetState
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the flag alone picks b or c on the handler.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) {
            handler.expand()
        } else {
            handler.hide()
        }
    }
}
