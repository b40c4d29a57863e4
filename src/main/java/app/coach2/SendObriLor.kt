/*
 * Sends an insight request to the coach generator and turns the reply into chat messages. run
 * replaces the chat with a single Loading item, sets hasSentFirstMessage and records a start time.
 * It then passes the generator's Response to handleResponse. handleResponse logs success or
 * failure analytics and maps the sorted replies to UI messages. It updates both the view model and
 * the shared repository only when the chat id in state is unset or matches the reply's chat.
 * Exceptions in either method are caught and printed, so failures do not reach the caller.
 */
package app.coach2

import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLorParam
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import app.chat.items.ChatUiState
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiGroupMessage
import app.chat.items.Loading
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SendObriLor(
    private val viewModel: CoachChatViewModel,
    private val insightParam: CreateObriLorParam
) {
    suspend fun run() {
        val draletoCoachSharedDataRepository= viewModel.coachSharedDataRepository
         val uiStateFlow= viewModel.uiStateFlow
         val analyticsHelper= viewModel.analyticsLogger
         val chatSource= viewModel.chatSource
        try {

            // A new random id for each send keys the Loading placeholder.
            val sessionId = java.util.UUID.randomUUID().toString()

                // The existing items are replaced, not appended to, so during the request the chat
                // shows only the loading indicator.
                uiStateFlow.update {
                    it.copy(
                        items = listOf(Loading(sessionId, marginTopCustom = 20)),
                        isReplyInsightLoading = true
                    )
                }
                viewModel.hasSentFirstMessage = true

                // This is captured before the request, so logCoachMessageSuccess receives the time
                // the send began.
                val startTime = System.currentTimeMillis()

                handleResponse(
                    viewModel,
                    draletoCoachSharedDataRepository,
                    uiStateFlow,
                    analyticsHelper,
                    chatSource,
                    startTime,
                   viewModel.obriLorGenerator.createObriLor(
                        insightParam
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private suspend fun handleResponse(
        viewModel: CoachChatViewModel,
        draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository,
        uiStateFlow: MutableStateFlow<ChatUiState>,
        analyticsHelper: AnalyticsLogger,
        chatSource: String?,
        startTime: Long,
        response: Response<*>
    ) {
        try {
            when (response) {
                is Response.Success -> {
                    // A Success whose data is not a CreateChatAndReplyResponse fails this cast and
                    // ends in the outer catch.
                    val responseChat = response.data as CreateChatAndReplyResponse
                    analyticsHelper.logCoachMessageSuccess(
                        source = chatSource,
                        message = null,
                        chatID = responseChat.chat?.id,
                        dailyRecord = draletoCoachSharedDataRepository.dailyrecordSelected.value,
                        time = startTime
                    )
                    // With null or empty replies, only the chat id is stored and no messages are
                    // added.
                    if (responseChat.replies.isNullOrEmpty()) {
                        uiStateFlow.update { it.copy(chatId = (response.data as? CreateChatAndReplyResponse)?.chat?.id) }
                        return
                    }

                    // Replies are sorted with MealTypeComparator(2) before mapping, so the display
                    // order follows that comparator and not server order.
                    val mappedList = ReplyResponse.mapReplyResponseToUIMessage(
                        (responseChat.replies?.toMutableList() ?: mutableListOf())
                            .sortedWith(MealTypeComparator(2)),
                        false,
                        true
                    )
                        .toMutableList()

                    try {
                        val geminiMsg = mappedList
                            .firstOrNull { it is GeminiGroupMessage } as? GeminiGroupMessage
                        if (geminiMsg != null) {
                            geminiMsg?.geminiMessages
                                ?.toMutableList()
                                ?.also { children ->
                                    val idx = children.indexOfFirst { it is GeminiBasicText }
                                    if (idx != -1) {
                                        val first = children[idx] as GeminiBasicText
                                        children[idx] = first.copy()
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Replies for a different chat than the one in state are dropped, while a null
                    // chatId accepts any chat. For example, a state chatId of 5 and a reply chat
                    // id of 7 skip both updates.
                    if (uiStateFlow.value.chatId == null || uiStateFlow.value.chatId == (response.data as? CreateChatAndReplyResponse)?.chat?.id) {
                        viewModel.updateMessages(
                            mappedList,
                            (response.data as? CreateChatAndReplyResponse)?.chat?.id
                        )
                        // This requires the reply to carry a chat; a null chat throws here and is
                        // caught by the outer catch.
                        draletoCoachSharedDataRepository.updatesChatMessages(
                            mappedList.toList(),
                            responseChat.chat!!.id,
                            chatSource.orEmpty()
                        )
                    }
                }

                is Response.Error -> {
                    response.failure.printStackTrace()
                    // A cancellation is printed but is neither logged as a failure nor passed to
                    // handleFailure.
                    if (response.failure is CancellationException) return
                    analyticsHelper.logCoachMessageFail(
                        chatSource,
                        uiStateFlow.value.chatId,
                        response.failure.message.toString()
                    )
                    // Other failures are recorded with the current chatId and then passed to the
                    // view model for handling.
                    viewModel.handleFailure(response.failure)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
