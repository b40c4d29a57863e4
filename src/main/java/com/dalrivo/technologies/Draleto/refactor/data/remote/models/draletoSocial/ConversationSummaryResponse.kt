package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One conversation of the list: the other profile and the last message. */
data class ConversationSummaryResponse(
    @SerializedName("conversation_id") val conversationId: Long,
    @SerializedName("peer_profile_id") val peerProfileId: String,
    @SerializedName("peer_username") val peerUsername: String,
    @SerializedName("peer_photo_url") val peerPhotoUrl: String? = null,
    @SerializedName("last_message_text") val lastMessageText: String? = null,
    @SerializedName("last_message_at") val lastMessageAt: String? = null,
    @SerializedName("last_message_type") val lastMessageType: String? = null,
    @SerializedName("has_unread") val hasUnread: Boolean = false,
)
