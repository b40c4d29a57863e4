package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Post body for a group. imageMediaId stays null when the post has no image.
 */
data class CreatePostRequest(
    @b("group_id") val groupId: Long,
    @b("body_text") val bodyText: String,
    @b("image_media_id") val imageMediaId: String? = null,
)
