package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName

/** Adds the user [userId] to a family plan with the plan's [inviteCode]. */
data class InsertNewFamilyMemberRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("inviteCode")
    val inviteCode: String
)
