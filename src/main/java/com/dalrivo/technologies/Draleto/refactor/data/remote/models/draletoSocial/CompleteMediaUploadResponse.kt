package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Server reply after a media upload finishes, carrying the media id and status string.
 */
data class CompleteMediaUploadResponse(
    @b("media_id")
    val mediaId: String,
    @b("status")
    val status: String
)
