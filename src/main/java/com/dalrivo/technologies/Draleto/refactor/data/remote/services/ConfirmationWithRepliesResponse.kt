package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import com.google.gson.annotations.SerializedName

/** The coach's answer to a confirmed change: its new replies in the chat. */
data class ConfirmationWithRepliesResponse(
    @SerializedName("replies")
    val replies: List<ReplyResponse> = emptyList(),
)
