package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName
import group.model.Post

/** One page of the home feed; a null nextCursor means no further page. */
data class FeedResponse(
    @SerializedName("posts") val posts: List<Post> = emptyList(),
    @SerializedName("next_cursor") val nextCursor: String? = null,
)
