/*
 * Holds the caller's relationship to one group, read by Gson from snake_case JSON keys, with every
 * field nullable so a missing key stays null. The enum getters turn the raw strings into typed
 * values again on each read.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupRelationshipResponse(
    @SerializedName("member_status")
    val memberStatus: String? = null,
    @SerializedName("is_member")
    val isMember: Boolean? = null,
    @SerializedName("invite_status")
    val inviteStatus: String? = null,
    @SerializedName("is_invited")
    val isInvited: Boolean? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("participates_in_ranking")
    val participatesInRanking: Boolean? = null,
    @SerializedName("ranking_position")
    val rankingPosition: Int? = null,
    @SerializedName("permissions")
    val permissions: GroupRelationshipPermissionsResponse? = null,
) {
    val memberStatusEnum: GroupMemberStatus
        get() = GroupMemberStatus.fromValue(memberStatus)

    val inviteStatusEnum: GroupInviteStatus
        get() = GroupInviteStatus.fromValue(inviteStatus)

    /**
     * Recomputed on every access; a null or unlisted role such as "moderator" yields NONE instead
     * of failing.
     */
    val roleEnum: GroupRole
        get() = GroupRole.fromValue(role)
}
