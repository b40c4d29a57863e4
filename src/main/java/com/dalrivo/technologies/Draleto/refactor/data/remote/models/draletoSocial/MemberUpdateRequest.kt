package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Changes a member's status, and optionally role and ranking participation (null leaves them). */
data class MemberUpdateRequest(
    @SerializedName("status") val status: MemberUpdateStatus?,
    @SerializedName("role") val role: String? = null,
    @SerializedName("participates_in_ranking") val participatesInRanking: Boolean? = null,
)
