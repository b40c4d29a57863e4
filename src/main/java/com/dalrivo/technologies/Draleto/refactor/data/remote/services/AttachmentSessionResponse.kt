/*
 * Gson model of an attachment session reply: an object id plus two URLs.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

data class AttachmentSessionResponse(
    @SerializedName("object_id") val objectId: String,
    @SerializedName("url") val url: String,
    @SerializedName("public_url") val publicUrl: String
)
