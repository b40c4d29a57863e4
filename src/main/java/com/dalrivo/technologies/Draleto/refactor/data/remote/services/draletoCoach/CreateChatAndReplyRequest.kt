package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ActionSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the coach call that opens a chat with the user's first message and returns the chat
 * with the coach's replies: where it was asked from, the text, and the uploaded attachments.
 * [photos] are the picked images on this device; they are uploaded as [attachments] before the
 * call and are neither sent nor kept when the request is passed between screens.
 */
data class CreateChatAndReplyRequest(
    @SerializedName("source")
    val source: ActionSource,
    @SerializedName("text")
    val text: String? = null,
    @Transient
    val photos: List<Uri> = emptyList(),
    @SerializedName("attachments")
    val attachments: List<CreateMessageAttachments> = emptyList(),
) : Serializable
