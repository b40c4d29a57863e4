/*
 * Gson-parsed group member: a profile with status, role, ranking flag, and request and join times;
 * role and status strings are converted to enums on every read.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupMemberResponse(
    @SerializedName("profile") val profile: ProfileResponse,
    @SerializedName("status") val status: String,
    @SerializedName("role") val role: String,
    @SerializedName("participates_in_ranking") val participatesInRanking: Boolean,
    @SerializedName("requested_at") val requestedAt: String,
    @SerializedName("joined_at") val joinedAt: String? = null
) {
    val roleEnum: GroupRole
        get() = GroupRole.fromValue(role)

    /**
     * Unknown or missing status text maps to NONE.
     */
    val statusEnum: GroupMemberStatus
        get() = GroupMemberStatus.fromValue(status)
}
