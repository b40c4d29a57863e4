package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.util.Date

/** A coach chat as the coach service lists it; chats are the same chat when their ids match. */
data class Chat(
    @SerializedName("id")
    val id: Long,
    /** When the chat was started, as the UTC instant text the coach API sends (guess: "created_at", like ReplyResponse's "sent_at"). */
    @SerializedName("created_at")
    val createdAt: String? = null,
) {
    /** [createdAt] as a Date (ReplyResponse.getSentAtLocal's conversion); null when the service sent none. */
    val createdAtLocal: Date?
        get() = createdAt?.let { Date.from(Instant.parse(it)) }
}
