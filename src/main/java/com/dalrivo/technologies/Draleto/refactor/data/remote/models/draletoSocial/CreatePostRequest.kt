/*
 * Gson request body for a group post; imageMediaId defaults to null, so a post needs no image.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class CreatePostRequest(
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("body_text") val bodyText: String,
    @SerializedName("image_media_id") val imageMediaId: String? = null,
)
