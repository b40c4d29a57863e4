package steps

import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine ComposeCallbackAdapter launches once steps are submitted in the steps sheet: closes the
 * sheet, hands the [newSteps] to [onAddSteps] and then runs [onSuccess]. Guess: the sheet is hidden first,
 * as the adapter runs this "sheet completion" apart from the save.
 * [completion] is the compiled lambda's unused continuation.
 */
class StepsSavedTask(
    private val sheetState: SheetState,
    private val onAddSteps: (Any?) -> Any?,
    private val newSteps: Long,
    private val onSuccess: () -> Any?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onAddSteps(newSteps)
        onSuccess()
    }
}
