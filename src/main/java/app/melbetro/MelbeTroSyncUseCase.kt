/*
 * Catches a conversation up by paging forward from a known message until the server reports no
 * more. Each page's last message supplies the id and timestamp cursor for the next request. All
 * mapped messages come back in the order received. Any error ends the whole sync, and pages
 * already collected are dropped.
 */
package app.melbetro

import android.util.Log
import app.social.chat.ChatMessage
import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class MelbeTroSyncUseCase(
    private val chatApi: MelbeTroRepository
) {
    suspend fun syncMessages(
        conversationId: Long,
        currentUserId: String,
        afterMessageId: Long,
        afterTimestamp: String?,
        limit: Int
    ): Response<List<ChatMessage>> {
        val syncedMessages = mutableListOf<ChatMessage>()
        // Nullable so that a page's last message can clear it; the loop needs both cursors, so a
        // null id or blank timestamp ends paging.
        var nextAfterMessageId: Long? = afterMessageId
        var nextAfterTimestamp = afterTimestamp
        var page = 0
        var shouldContinue = true

        Log.d(
            "MelbeTroSyncUseCase",
            "Sync start conversationId=$conversationId afterMessageId=$afterMessageId afterTimestamp=$afterTimestamp limit=$limit"
        )

        // Pages forward from the last received message; no request is made without a usable cursor.
        while (shouldContinue && nextAfterMessageId != null && !nextAfterTimestamp.isNullOrBlank()) {
            // Reset on each pass: only a non-empty successful page with hasMore set starts the
            // loop again, so an empty page stops it even when hasMore is true.
            shouldContinue = false
            page += 1

            Log.d(
                "MelbeTroSyncUseCase",
                "Sync request page=$page conversationId=$conversationId afterId=$nextAfterMessageId afterTimestamp=$nextAfterTimestamp"
            )

            when (
                val response = chatApi.syncMessages(
                conversationId = conversationId,
                    afterId = nextAfterMessageId,
                afterTimestamp = nextAfterTimestamp,
                limit = limit
                )
            ) {
                is Response.Success -> {
                    val pageMessages = response.data.messages
                    Log.d(
                        "MelbeTroSyncUseCase",
                        "Sync response page=$page conversationId=$conversationId count=${pageMessages.size} ids=${pageMessages.map { it.id }} hasMore=${response.data.hasMore}"
                    )
                    if (pageMessages.isNotEmpty()) {
                        // Example: with limit 50, page 1 returns ids 101 to 150 with hasMore, so
                        // the next request uses afterId 150 and that message's createdAt. Page 2
                        // then returns 12 messages without hasMore, and the loop ends with 62
                        // messages.
                        syncedMessages += pageMessages.map { ChatMessageMapper.toChatMessage(it, currentUserId) }
                        val lastPageMessage = pageMessages.lastOrNull()
                        shouldContinue = response.data.hasMore && lastPageMessage != null
                        nextAfterMessageId = lastPageMessage?.id
                        nextAfterTimestamp = lastPageMessage?.createdAt
                    }
                }
                is Response.Error -> {
                    Log.w(
                        "MelbeTroSyncUseCase",
                        "Sync failed conversationId=$conversationId page=$page failure=${response.failure} errorMessage=${response.errorMessage}"
                    )
                    return Response.Error(response.failure, response.errorMessage)
                }
            }
        }

        Log.d(
            "MelbeTroSyncUseCase",
            "Sync finished conversationId=$conversationId totalMessages=${syncedMessages.size} ids=${syncedMessages.map { it.id }}"
        )
        return Response.Success(syncedMessages)
    }
}
