package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * Server reply for a pending media upload. Send the file to uploadUrl with the given method and
 * headers; headers default to empty when absent.
 */
data class CreateMediaUploadResponse(
    @SerializedName("media_id") val mediaId: String,
    @SerializedName("upload_url") val uploadUrl: String,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("method") val method: String,
    @SerializedName("headers") val headers: Map<String, String> = emptyMap(),
    @SerializedName("max_bytes") val maxBytes: Long,
    @SerializedName("max_width") val maxWidth: Long,
    @SerializedName("max_height") val maxHeight: Long,
) {
    /** Used by the JSON reader so that an absent headers field keeps its empty default. */
    @Suppress("unused")
    private constructor() : this("", "", "", "", emptyMap(), 0L, 0L, 0L)
}
