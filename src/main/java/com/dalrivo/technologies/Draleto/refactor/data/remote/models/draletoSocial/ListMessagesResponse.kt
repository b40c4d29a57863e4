package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One page of a conversation's messages; nextCursor asks for the page before it. */
data class ListMessagesResponse(
    @SerializedName("messages") val messages: List<MessageResponse>,
    @SerializedName("next_cursor") val nextCursor: String? = null,
)
