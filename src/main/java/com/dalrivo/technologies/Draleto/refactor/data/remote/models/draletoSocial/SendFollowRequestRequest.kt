package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of a follow request: the profile that asks to follow (the path names the followed one). */
data class SendFollowRequestRequest(
    @SerializedName("follower_profile_id") val followerProfileId: String,
)
