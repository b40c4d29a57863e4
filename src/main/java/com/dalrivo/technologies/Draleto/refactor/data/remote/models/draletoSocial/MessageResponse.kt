package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Wire shape of a direct message. */
data class MessageResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("conversation_id") val conversationId: Long,
    @SerializedName("sender_profile_id") val senderProfileId: String,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("media_url") val mediaUrl: String? = null,
    @SerializedName("message_type") val messageType: MessageType? = null,
)
