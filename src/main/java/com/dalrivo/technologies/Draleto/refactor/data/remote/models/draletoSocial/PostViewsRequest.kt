package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** A batch of post views and interactions. */
data class PostViewsRequest(
    @SerializedName("items") val items: List<PostViewRequestItem>,
)
