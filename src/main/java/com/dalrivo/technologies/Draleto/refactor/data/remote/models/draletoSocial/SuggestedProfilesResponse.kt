package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One page of suggested profiles; a nextCursor of 0 means no further page. */
data class SuggestedProfilesResponse(
    @SerializedName("profiles") val profiles: List<ProfileResponse> = emptyList(),
    @SerializedName("next_cursor") val nextCursor: Int = 0,
)
