package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Tells the other side of a conversation that the user started or stopped typing. */
data class SetTypingStatusRequest(
    @SerializedName("conversation_id") val conversationId: Long,
    @SerializedName("is_typing") val isTyping: Boolean,
)
