package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A picture attached to a coach message: the file on this device ([uri]) and where it is uploaded
 * ([outputAttachments]: the upload address and the file's content type) before the message is
 * sent.
 */
data class CreateMessageAttachments(
    @Transient
    val uri: Uri,
    @SerializedName("attachment")
    val outputAttachments: OutputAttachments,
) : Serializable {

    /** The attachment's kind as the coach's messages compare it ("image"): its [OutputAttachments.typeAttachment]. */
    val type: String get() = outputAttachments.typeAttachment

    /** Where the attached file is: its [OutputAttachments.url]. */
    val url: String get() = outputAttachments.url

    /** The upload target of one attachment: its address and content type (e.g. "image/jpeg"). */
    data class OutputAttachments(
        @SerializedName("url")
        val url: String,
        @SerializedName("type")
        val typeAttachment: String,
    ) : Serializable
}
