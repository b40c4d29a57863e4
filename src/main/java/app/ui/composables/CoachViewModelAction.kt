/*
 * Maps a coach screen event to a view model call: kinds 0 to 5 are single calls, and every other
 * kind retries the last failed action. The retry path first rewrites the UI state so matching
 * items are removed and a pending message and a loading item appear. It then logs an analytics tap
 * event and picks the retry by the failed action's type. failedAction is read once, before the
 * state update, and that snapshot decides which retry runs. A null or unmatched value skips the
 * retry.
 */
package app.ui.composables

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import chat.FailedAttachmentsMessage
import chat.FailedChatCreation
import chat.FailedRequest
import chat.FailedTextMessage
import chat.LoadingItem
import chat.PendingMessageItem
import app.coach2.CoachChatViewModel
import coach.ResendAttachmentsTask
import coach.ResendTextMessageTask
import coach.RetryChatCreationTask
import coachevents.ActivateSearch
import coachevents.CancelSearch
import coachevents.OpenWorkspace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import predicates.RemovePredicate
import app.screen.ChatItemFilter

/** Runs the coach screen action selected by [kind] on the view model. */
class CoachViewModelAction(
    private val viewModel: CoachChatViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.selectedMessage.select(null)
            // Kinds 1 and 2 make the same call and differ only in the string passed with it.
            1 -> viewModel.startNewChat("icon")
            2 -> viewModel.startNewChat("button")
            3 -> viewModel.onAction(OpenWorkspace)
            4 -> viewModel.onAction(ActivateSearch)
            5 -> viewModel.onAction(CancelSearch)
            else -> {
                val failedAction = viewModel.uiState.value.failedAction
                // update may run the lambda more than once if the state changes concurrently, so
                // the list is rebuilt from the given state on each run.
                viewModel.uiStateFlow.update { state ->
                    val items = state.items.toMutableList()
                    items.removeIf(RemovePredicate(ChatItemFilter(26), 9))
                    items.removeIf(RemovePredicate(ChatItemFilter(29), 10))
                    // The removals happen before the appends, so the pending and loading items
                    // escape both predicates and end up last in the list.
                    items.add(PendingMessageItem())
                    items.add(LoadingItem())
                    state.copy(items = items, isLoadingMessages = true)
                }
                val source = viewModel.chatSource
                val chatId = viewModel.uiState.value.chatId
                val analyticsLogger = viewModel.analyticsLogger
                // Any exception from building or logging the event is caught and printed, so the
                // retry below still runs.
                try {
                    val bundle = Bundle()
                    if (source != null) {
                        bundle.putString("source", source)
                    }
                    if (chatId != null) {
                        bundle.putInt("chatID", chatId.toInt())
                    }
                    Log.d("LogEvent", " ======= logging coachFailButtonTap $bundle  ==========")
                    analyticsLogger.tracker().logEvent(bundle, "coachFailButtonTap")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Retry whatever failed, off the main thread where a task exists for it.
                when (failedAction) {
                    is FailedTextMessage -> viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ResendTextMessageTask(viewModel, failedAction, null) as suspend CoroutineScope.() -> Unit
                    )
                    is FailedRequest -> viewModel.resendRequest(failedAction.request)
                    is FailedAttachmentsMessage -> viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ResendAttachmentsTask(viewModel, failedAction, null) as suspend CoroutineScope.() -> Unit
                    )
                    is FailedChatCreation -> viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = RetryChatCreationTask(viewModel, failedAction, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
