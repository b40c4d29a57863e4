/*
 * Sends a create-chat-and-reply request and shows the reply; it has no launcher of its own. It
 * replaces the item list with a Loading item, sets the waiting flag and calls the service. A
 * success is logged, and the replies are sorted and mapped. When the chat id matches or none is
 * set, the messages go with that chat id to updateMessages and coachSharedDataRepository. A failed
 * response is logged and leaves an ErrorChatItem holding the same request, while any thrown
 * exception is only printed.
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

private suspend fun CoachChatViewModel.sendChatRequestSimple(
    request: CreateChatAndReplyRequest,
) {
    try {
        pendingChatRequest = request
        val loadingId = UUID.randomUUID().toString()

        // Earlier items are dropped, so until a reply or an error arrives the list holds just the
        // Loading item.
        uiStateFlow.update { state ->
            state.copy(
                items = listOf(Loading(id = loadingId)),
                isWaitingResponse = true,
                isError = false,
            )
        }

        hasSentFirstMessage = true

        // Measured before markFeatureUsed and the service call; the success log receives it.
        val startTime = System.currentTimeMillis()

        chatRepository.featurePromoManager.markFeatureUsed(feature = AppFeature.COACH)

        val result = chatRepository.dailyRecordService.createChatAndReply(request)

        when (result) {
            is Response.Success -> {
                val chatId = result.data?.chat?.id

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
                // Only the waiting flag and the chat id change here; the Loading item stays in
                // items.
                if (replies.isNullOrEmpty()) {
                    uiStateFlow.update { state ->
                        state.copy(
                            isWaitingResponse = false,
                            chatId = chatId,
                        )
                    }
                    return
                }

                // The replies are copied and sorted with MealTypeComparator before mapping.
                val messages = ReplyResponse.mapReplyResponseToUIMessage(
                    replies.toMutableList().sortedWith(MealTypeComparator(1)),
                    false,
                    false,
                ).toMutableList()

                // Runs for every source; exceptions in the lookup are printed and ignored, so the
                // messages are still shown.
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

                // A reply for another chat returns without showing anything. Missing data or chat
                // at the !! throws and lands in the outer catch.
                if (uiState.value.chatId == null ||
                    uiState.value.chatId ==
                    result.data!!.chat!!.id
                ) {
                    // Unlike the empty-reply case, no separate state update stores the chat id; it
                    // is passed to updateMessages instead.
                    updateMessages(
                        items = ArrayList(messages),
                        chatId = chatId,
                    )

                    val messagesCoach =
                        messages.toList()

                    // A null chatSource is stored as an empty string.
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
                // A cancelled request returns without logging or an error item, leaving the
                // Loading item and the waiting flag as set above.
                if (result.failure !is CancellationException) {
                    analyticsHelper.logCoachMessageFail(
                        entryPoint = chatSource,
                        chatId = uiState.value.chatId,
                        errorMessage = result.failure.message.toString(),
                    )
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
        // Any exception, cancellation included, is only printed. No error item is added, and the
        // state keeps whatever was last set.
        e.printStackTrace()
    }
}
