package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** One pending invitation of a group: the invited profile. */
data class GroupInviteResponse(
    @SerializedName("invited_profile") val invitedProfile: ProfileSummaryResponse,
)
