package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * Body of a new message in an existing coach chat ([idChat] goes in the address): the text and
 * the uploaded attachments. [photos] are the picked images on this device; they are uploaded as
 * [attachments] before the call and are not sent.
 */
data class CreateMessageRequest(
    @Transient
    val idChat: Long,
    @SerializedName("text")
    val text: String,
    @Transient
    val photos: List<Uri> = emptyList(),
    @SerializedName("attachments")
    val attachments: List<CreateMessageAttachments> = emptyList(),
)
