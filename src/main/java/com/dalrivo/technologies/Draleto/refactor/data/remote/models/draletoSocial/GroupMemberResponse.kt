package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

data class GroupMemberResponse(
    @b("profile") val profile: ProfileResponse,
    @b("status") val status: String,
    @b("role") val role: String,
    @b("participates_in_ranking") val participatesInRanking: Boolean,
    @b("requested_at") val requestedAt: String,
    @b("joined_at") val joinedAt: String? = null
) {
    /**
     * Parsed on every access; unknown role strings go to GroupRole.fromValue.
     */
    val roleEnum: GroupRole
        get() = GroupRole.fromValue(role)

    /**
     * Unknown or unexpected status strings map to NONE, never throwing.
     */
    val statusEnum: GroupMemberStatus
        get() = GroupMemberStatus.fromValue(status)
}
