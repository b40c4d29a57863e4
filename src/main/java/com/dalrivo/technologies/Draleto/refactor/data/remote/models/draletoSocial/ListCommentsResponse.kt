package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One page of a post's comments; a null or blank nextCursor means no further page. */
data class ListCommentsResponse(
    @SerializedName("comments") val comments: List<CommentResponse>,
    @SerializedName("next_cursor") val nextCursor: String? = null,
)
