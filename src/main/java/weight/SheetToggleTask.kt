package weight

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of the sheet toggle (zalretec.BottomPaddingInsetsListener kind 6). Guess: as the
 * other sheet toggles do, [show] true shows the sheet and false hides it. The continuation argument
 * of the compiled form is not kept.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetToggleTask(
    private val show: Boolean,
    private val sheetState: SheetState,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (show) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
