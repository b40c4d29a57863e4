package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Asks for an upload slot for one medium. */
data class CreateMediaUploadRequest(
    @SerializedName("media_type") val media_type: String,
    @SerializedName("mime_type") val mime_type: String,
)
