package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.google.gson.annotations.SerializedName

/** A family plan as the memberships service sends it (PriveRiaApi). */
data class PriveRiaRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("planType")
    val planType: String? = null,
    @SerializedName("maxCapacity")
    val maxCapacity: Int? = null,
    @SerializedName("inviteCode")
    val inviteCode: String? = null,
    @SerializedName("members")
    val members: List<PriveRiaMember>? = null,
) {
    /** The plan as the app keeps it; missing fields become empty. */
    fun toPriveRia(): PriveRia = PriveRia(
        id = id,
        planType = planType ?: "",
        maxCapacity = maxCapacity ?: 0,
        inviteCode = inviteCode ?: "",
        members = members.orEmpty(),
    )
}
