package feedback

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine ComposeCallbackAdapter launches when feedback is sent from its sheet: hands the [message]
 * to [onSendFeedback], closes the sheet, runs [onDismiss] and shows the success dialog. Guess: in that order.
 * [completion] is the compiled lambda's unused continuation.
 */
class SendFeedbackTask(
    private val onSendFeedback: (Any?) -> Any?,
    private val message: String,
    private val sheetState: SheetState,
    private val onDismiss: () -> Any?,
    private val showSuccessDialog: MutableState<Any?>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onSendFeedback(message)
        sheetState.hide()
        onDismiss()
        showSuccessDialog.value = true
    }
}
