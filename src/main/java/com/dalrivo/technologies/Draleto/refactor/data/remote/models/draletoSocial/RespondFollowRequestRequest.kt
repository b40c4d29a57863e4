package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of an answer to a follow request: accepted or rejected. */
data class RespondFollowRequestRequest(
        @SerializedName("status") val status: FollowRequestStatus,
)
