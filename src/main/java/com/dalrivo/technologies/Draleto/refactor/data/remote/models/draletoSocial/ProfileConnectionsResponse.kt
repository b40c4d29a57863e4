package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One page of a profile's followers or following; a nextCursor of 0 means no further page. */
data class ProfileConnectionsResponse(
    @SerializedName("profiles") val profiles: List<ProfileSummaryResponse>,
    @SerializedName("next_cursor") val nextCursor: Int = 0,
)
