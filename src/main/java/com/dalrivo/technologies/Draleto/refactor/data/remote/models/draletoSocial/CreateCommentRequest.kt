package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of a new comment or reply; imageUrl is set by the repository after the image upload. */
data class CreateCommentRequest(
    @SerializedName("author_profile_id") val authorProfileId: String,
    @SerializedName("parent_comment_id") val parentCommentId: Long?,
    @SerializedName("body_text") val body: String,
    @SerializedName("image_url") val imageUrl: String? = null,
)
