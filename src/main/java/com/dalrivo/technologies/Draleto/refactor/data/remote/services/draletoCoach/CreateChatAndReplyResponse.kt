package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import com.google.gson.annotations.SerializedName

/** The chat that the first message opened, with the coach's replies to it. */
data class CreateChatAndReplyResponse(
    @SerializedName("chat")
    val chat: Chat?,
    @SerializedName("replies")
    val replies: List<ReplyResponse>?,
)
