package coach

import app.coach2.CoachChatViewModel
import chat.FailedTextMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body CoachViewModelAction launches to retry a failed text message: the view model
 * sends its text to the open chat again ([CoachChatViewModel.sendMessage]). The trailing
 * continuation is unused.
 */
class ResendTextMessageTask(
    val viewModel: CoachChatViewModel,
    val failedAction: FailedTextMessage,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendMessage(failedAction.message, emptyList(), failedAction.localId)
    }
}
