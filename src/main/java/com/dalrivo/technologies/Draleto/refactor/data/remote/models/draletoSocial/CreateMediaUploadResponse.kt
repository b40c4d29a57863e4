package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Server reply for a pending media upload. Send the file to uploadUrl with the given method and
 * headers; headers default to empty when absent.
 */
data class CreateMediaUploadResponse(
    @b("media_id") val mediaId: String,
    @b("upload_url") val uploadUrl: String,
    @b("expires_at") val expiresAt: String,
    @b("method") val method: String,
    @b("headers") val headers: Map<String, String> = emptyMap(),
    @b("max_bytes") val maxBytes: Long,
    @b("max_width") val maxWidth: Long,
    @b("max_height") val maxHeight: Long,
)
