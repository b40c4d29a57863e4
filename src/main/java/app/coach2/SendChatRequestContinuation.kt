/*
 * Sends a create-chat-and-reply request and turns the outcome into chat UI state. The private
 * sender first replaces the item list with one Loading item and sets the waiting flag, then calls
 * the service. A success is logged, sorted and mapped to UI messages. When the reply's chat id
 * matches the current one, or none is set yet, the messages are shown through updateMessages and
 * shared through coachSharedDataRepository. Failures are logged and leave an ErrorChatItem that
 * carries the same request. createChatAndReply is the public entry and launches the sender as
 * chatJob on the IO dispatcher.
 */
package app.coach2

import app.chat.items.RetryCreateChat as ErrorChatItem
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiGroupMessage
import app.chat.items.Loading
import app.promo.AppFeature
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun CoachChatViewModel.sendChatRequest(
    request: CreateChatAndReplyRequest,
) {
    try {
        pendingChatRequest = request
        val loadingId = UUID.randomUUID().toString()

        // The previous items are discarded, so the list holds only the new Loading item until a
        // reply or an error replaces it.
        uiStateFlow.update { state ->
            state.copy(
                items = listOf(Loading(id = loadingId)),
                isWaitingResponse = true,
                isError = false,
            )
        }

        hasSentFirstMessage = true

        // Taken before markFeatureUsed and the service call, so the duration logged on success
        // covers both.
        val startTime = System.currentTimeMillis()

        chatRepository.featurePromoManager.markFeatureUsed(feature = AppFeature.COACH)

        val result = chatRepository.dailyRecordService.createChatAndReply(request)

        when (result) {
            is Response.Success -> {
                // Null when the response has no data or no chat; the analytics call and the
                // empty-reply branch both accept that null.
                val chatId = result.data?.chat
                    ?.id

                val usageSource =
                    coachSharedDataRepository.dailyrecordSelected
                        .value

                analyticsHelper.logCoachMessageSuccess(
                    entryPoint = chatSource,
                    mealId = null,
                    chatId = chatId,
                    dailyRecord = usageSource,
                    startTime = startTime,
                )
                val replies = result.data?.replies
                // A null or empty reply list only clears the waiting flag and stores the chat id.
                // Nothing is shown or shared, and the loading item is removed from the list.
                if (replies.isNullOrEmpty()) {
                    uiStateFlow.update { state ->
                        state.copy(
                            items = state.items.filterNot { it is Loading },
                            isWaitingResponse = false,
                            chatId = chatId,
                        )
                    }
                    return
                }

                // A copy of the replies is sorted with MealTypeComparator before mapping, so the
                // reply list itself keeps its order.
                var messages = ReplyResponse.mapReplyResponseToUIMessage(
                    replies.toMutableList().sortedWith(MealTypeComparator(0)),
                    false,
                ).toMutableList()

                // Only chats opened from the "forYou" source look up the first GeminiBasicText of
                // the first GeminiGroupMessage.
                if (chatSource == "forYou") {
                    // Any exception in this lookup is printed and ignored, so the reply is still
                    // shown.
                    try {
                        messages
                            .filterIsInstance<GeminiGroupMessage>()
                            .firstOrNull()
                            ?.geminiMessages
                            ?.let { geminiMessages ->
                                val index = geminiMessages.indexOfFirst { it is GeminiBasicText }
                                if (index != -1) {
                                    // Only a local copy of the group's messages is changed
                                    val updated = geminiMessages.toMutableList()

                                    val original =
                                        updated[index] as GeminiBasicText

                                    updated[index] =
                                        original.copy(
                                            isExpanded = false,
                                        )
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A reply for a different chat than the one already set is dropped by the return
                // below. If the response lacks data or chat here, the !! throws and the outer
                // catch shows the error item.
                if (uiState.value.chatId == null ||
                    uiState.value.chatId ==
                    result.data!!.chat!!.id
                ) {
                    val newChatId =
                        result.data!!.chat!!.id

                    uiStateFlow.update {
                        it.copy(
                            chatId = newChatId,
                        )
                    }

                    // The list returned by handleCoachUpdates replaces messages, so the shown list
                    // and the shared list are the same.
                    val messageMain = handleCoachUpdates(
                        items = ArrayList(messages),
                    )

                    messages = messageMain.toMutableList()

                    // The chat id was stored by the update above, and updateMessages gets null for
                    // it.
                    updateMessages(
                        items = ArrayList(messages),
                        chatId = null,
                    )

                    val messagesCoach =
                        messages.toList()

                    // A null chatSource is passed as an empty string.
                    coachSharedDataRepository.updatesChatMessages(
                        messages = messagesCoach,
                        chatId = result.data!!.chat!!.id,
                        source = chatSource ?: "",
                    )
                } else {
                    return
                }
            }

            is Response.Error -> {
                result.failure.printStackTrace()
                // A cancelled request returns without logging a failure or adding an error item,
                // so the Loading item and the waiting flag stay as set above.
                if (result.failure !is CancellationException) {
                    analyticsHelper.logCoachMessageFail(
                        entryPoint = chatSource,
                        chatId = uiState.value.chatId,
                        errorMessage = result.failure.message.toString(),
                    )
                    // The error item holds the same request object that was sent.
                    insertPlaceholder(
                        ErrorChatItem(
                            request = request,
                        ),
                    )
                    handleFailure(
                        thrw = result.failure,
                    )
                } else {
                    return
                }
            }
        }
    } catch (e: Exception) {
        // Failures while sending show the error item, as a failed response does
        if (e is CancellationException) throw e
        e.printStackTrace()
        insertPlaceholder(
            ErrorChatItem(
                request = request,
            ),
        )
        handleFailure(
            thrw = e,
        )
    }
}

/**
 * Opens the coach chat with a prepared [request] (CoachContent, once when it is first shown):
 * [sendChatRequest] runs as the view model's [CoachChatViewModel.chatJob], replacing a send or chat
 * request still running, as [CoachChatViewModel.sendCreateChatRequest] does. Guess: the screen's
 * coach [preferences] (Gemini on or off) only label the screen; the request is sent as it is.
 */
fun CoachChatViewModel.createChatAndReply(request: CreateChatAndReplyRequest, preferences: Any?) {
    // The earlier job is cancelled before the new one is assigned, so chatJob refers to the latest
    // send.
    chatJob?.cancel()
    chatJob = viewModelScope.launch(Dispatchers.IO) { sendChatRequest(request) }
}
