/*
 * Gson response model that pairs an uploaded media id with a status string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class CompleteMediaUploadResponse(
    @SerializedName("media_id")
    val mediaId: String,
    @SerializedName("status")
    val status: String
)
