package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName
import group.model.Post

/**
 * One page of posts, as the group feed and profile screens append them; a null nextCursor means
 * no further page.
 */
data class ListPostsResponse(
    @SerializedName("posts") val posts: List<Post> = emptyList(),
    @SerializedName("next_cursor") val nextCursor: String? = null,
)
