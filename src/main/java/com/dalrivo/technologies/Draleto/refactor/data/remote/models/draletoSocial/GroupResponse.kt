/*
 * Maps the group JSON from the social API into the domain Group. Gson fills the fields, and
 * toGroup then passes them to Group.create. The nested relationship and permissions are converted
 * through private extension functions. Absent booleans and counts become false or 0.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

import group.model.Group
import group.model.GroupPermissions
import group.model.GroupRelationship

data class GroupResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("owner_profile_id")
    val ownerProfileId: String,
    @SerializedName("photo_url")
    val photoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_worldwide")
    val isWorldwide: Boolean,
    @SerializedName("location_name")
    val locationName: String?,
    @SerializedName("members_count")
    val membersCount: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("relationship")
    val relationship: GroupRelationshipResponse? = null,
    @SerializedName("followings_who_follow")
    val followingsWhoFollow: List<FollowingWhoFollowResponse>? = null,
    @SerializedName("followings_who_follow_count")
    val followingsWhoFollowCount: Int? = null,
    /** Guess: the group's latest posts, sent with the group (the group page shows them first); absent is none. */
    @SerializedName("most_recent_posts")
    val mostRecentPosts: List<PostResponse>? = null,
) {
    /**
     * A missing relationship stays null in the Group, but a missing followings list becomes an
     * empty list and a missing count becomes 0. So JSON that has neither key yields no followers
     * and a count of 0.
     */
    fun toGroup(): Group =
        Group.create(
            id = id,
            ownerProfileId = ownerProfileId,
            photoUrl = photoUrl,
            name = name,
            description = description,
            createdAt = createdAt,
            isPrivate = isPrivate,
            isWorldwide = isWorldwide,
            locationName = locationName,
            membersCount = membersCount,
            relationship = relationship?.toGroupRelationship(),
            followingsWhoFollow = followingsWhoFollow.orEmpty().map { it.toProfile() },
            followingsWhoFollowCount = followingsWhoFollowCount ?: 0,
        )

    /**
     * Null flags become false, so an absent is_member reads as not a member. rankingPosition is
     * passed through unchanged, which keeps null distinct from a real position.
     */
    private fun GroupRelationshipResponse.toGroupRelationship(): GroupRelationship =
        GroupRelationship(
            memberStatus = memberStatusEnum,
            isMember = isMember ?: false,
            inviteStatus = inviteStatusEnum,
            isInvited = isInvited ?: false,
            role = roleEnum,
            participatesInRanking = participatesInRanking ?: false,
            rankingPosition = rankingPosition,
            permissions = permissions?.toGroupPermissions() ?: GroupPermissions(),
        )

    /**
     * Arguments are positional, so their order must match the GroupPermissions constructor's
     * parameters. Any absent permission denies that action.
     */
    private fun GroupRelationshipPermissionsResponse.toGroupPermissions(): GroupPermissions =
        GroupPermissions(
            canManageAdminRoles ?: false,
            canManageMembers ?: false,
            canManagePendingRequests ?: false,
            canLeaveGroup ?: false,
            canDeleteGroup ?: false,
        )
}
