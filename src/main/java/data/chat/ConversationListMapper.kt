/*
 * Turns the repository's conversation list into ContactItem entries for the chat screen, and
 * passes the repository's realtime update flow through unchanged. getConversations2 calls
 * listConversations once: on success it maps each summary to a ContactItem, and on error it
 * rebuilds an Error with the same failure and message, so callers only ever handle
 * Response<List<ContactItem>>.
 */
package data.chat

import chatmodel.ContactItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ConversationSummaryResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListConversationsResponse
import profilemodel.Profile
import app.sync3.MelbeTroRepository
import app.sync3.realtimeUpdates
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.util.Date

class ConversationListMapper(
    private val repository: MelbeTroRepository
) {
    /** The chat socket's updates; the conversations list reloads on each (MessagesViewModel). */
    fun realtimeUpdates(): Flow<MelbeTroRealtimeUpdate> = repository.realtimeUpdates

    suspend fun getConversations2(): Response<List<ContactItem>> {

        return when (val result = repository.listConversations()) {

            is Response.Success -> {

                val data: ListConversationsResponse = result.data

                // The result keeps the order and count of data.conversations; an empty list gives
                // Success with an empty list.
                val mapped = data.conversations.map { item: ConversationSummaryResponse ->
                    ContactItem(
                        chatId = item.conversationId,

                        profile = Profile.create(
                            id = item.peerProfileId,
                            username = item.peerUsername,
                            photoURL = item.peerPhotoUrl ?: ""
                        ),

                        lastMessagePreview = item.lastMessageText ?: "",

                        lastMessageDate = runCatching {
                            // Any exception from Instant.parse, such as for text that is not an
                            // ISO-8601 instant, falls back to the current time, so that
                            // conversation looks freshly active.
                            Date.from(Instant.parse(item.lastMessageAt))
                        }.getOrElse { Date() },

                        unread = item.hasUnread,

                        lastMessageType = item.lastMessageType
                    )
                }

                Response.Success(mapped)
            }

            is Response.Error -> {
                // A fresh Error typed for the mapped list carries the repository's failure and
                // message unchanged.
                Response.Error(
                    failure = result.failure,
                    errorMessage = result.errorMessage
                )
            }
        }
    }
}
