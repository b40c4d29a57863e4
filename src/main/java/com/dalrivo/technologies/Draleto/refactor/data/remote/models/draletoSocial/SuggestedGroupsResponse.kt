package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One page of suggested groups; a nextCursor of 0 means no further page. */
data class SuggestedGroupsResponse(
    @SerializedName("groups") val groups: List<GroupResponse> = emptyList(),
    @SerializedName("next_cursor") val nextCursor: Int = 0,
)
