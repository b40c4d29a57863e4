package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The answer to a follow request that the profile sends to the server. */
enum class FollowRequestStatus(val value: String) {
    @SerializedName("accepted") ACCEPTED("accepted"),
    @SerializedName("rejected") REJECTED("rejected");
}
