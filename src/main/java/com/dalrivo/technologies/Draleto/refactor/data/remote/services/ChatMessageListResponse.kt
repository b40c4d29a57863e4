package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import com.google.gson.annotations.SerializedName

/** One page of a coach chat's messages, with the cursor of the next (older) page. */
data class ChatMessageListResponse(
    @SerializedName("messages")
    val messages: List<ReplyResponse> = emptyList(),
    @SerializedName("cursor")
    val cursor: String? = null,
)
