package coach

import app.coach2.CoachChatViewModel
import chat.FailedAttachmentsMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body CoachViewModelAction launches to retry a failed message with attachments: the
 * view model sends its text and attachments to the open chat again ([CoachChatViewModel.sendMessage]).
 * The trailing continuation is unused.
 */
class ResendAttachmentsTask(
    val viewModel: CoachChatViewModel,
    val failedAction: FailedAttachmentsMessage,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendMessage(failedAction.message, failedAction.attachments, failedAction.localId)
    }
}
