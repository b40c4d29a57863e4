package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One viewed post and how the user interacted with it. */
data class PostViewRequestItem(
    @SerializedName("post_id") val postId: Long,
    @SerializedName("interaction_type") val interactionType: String,
)
