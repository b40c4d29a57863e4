package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of a direct message; text, an uploaded medium or both. */
data class SendMessageRequest(
    @SerializedName("body") val body: String?,
    @SerializedName("media_id") val mediaId: String?,
    @SerializedName("local_id") val localId: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("client_message_id") val clientMessageId: String?,
    @SerializedName("reply_to_id") val replyToId: Long?,
)
