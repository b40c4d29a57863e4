package coach

import app.coach2.CoachChatViewModel
import chat.FailedChatCreation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body CoachViewModelAction launches to retry a failed first message: the view
 * model opens the chat again with the failed request ([CoachChatViewModel.sendCreateChatRequest]).
 * The trailing continuation is unused.
 */
class RetryChatCreationTask(
    val viewModel: CoachChatViewModel,
    val failedAction: FailedChatCreation,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendCreateChatRequest(failedAction.request)
}
