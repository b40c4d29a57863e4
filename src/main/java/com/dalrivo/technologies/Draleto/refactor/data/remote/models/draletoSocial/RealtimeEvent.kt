/*
 * Realtime event wrapper whose fields may be nested under data or given as a top-level message;
 * its accessors merge both shapes.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class RealtimeEvent(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: RealtimeEventData? = null,
    @SerializedName("message") private val legacyMessage: MessageResponse? = null,
) {
    // Prefers the nested payload's message, falling back to the top-level one.
    fun getMessage(): MessageResponse? = data?.message ?: legacyMessage

    /**
     * The nested conversation_id wins; otherwise it comes from the resolved message.
     */
    fun getConversationId(): Long? = data?.conversationId ?: getMessage()?.conversationId

    /**
     * Falls back to the message sender's profile id.
     */
    fun getProfileId(): String? = data?.profileId ?: getMessage()?.senderProfileId

    fun isTyping(): Boolean? = data?.isTyping

    /**
     * Empty when data or typing_users is absent.
     */
    fun getTypingUsers(): List<String> = data?.typingUsers.orEmpty()
}
