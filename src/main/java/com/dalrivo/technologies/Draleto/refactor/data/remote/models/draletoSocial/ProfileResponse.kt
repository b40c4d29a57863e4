package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName
import profilemodel.FollowingStatus
import profilemodel.Profile
import profilemodel.ProfileLocation
import profilemodel.ProfileRelationship
import profilemodel.ProfileStats

/** Wire shape of a full profile; id and username are required, the rest may be absent. */
data class ProfileResponse(
    @SerializedName("id") val id: String,
    @SerializedName("username") val username: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("is_private") val isPrivate: Boolean = false,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    @SerializedName("stats") val stats: ProfileStatsResponse? = null,
    @SerializedName("following_status") val followingStatus: String? = null,
    @SerializedName("is_following") val isFollowing: Boolean = false,
    @SerializedName("is_followed_by") val isFollowedBy: Boolean = false,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("followings_who_follow") val followingsWhoFollow: List<ProfileSummaryResponse>? = null,
    @SerializedName("followings_who_follow_count") val followingsWhoFollowCount: Int? = null,
) {
    /** Absent texts become empty strings, absent stats zeros, and the location needs both coordinates. */
    fun toProfile(): Profile = Profile(
        id = id,
        nickname = name.orEmpty(),
        username = username,
        bio = bio.orEmpty(),
        photoURL = photoUrl.orEmpty(),
        isPrivate = isPrivate,
        isPremium = isPremium,
        stats = stats?.toProfileStats() ?: ProfileStats(0, 0, 0, 0),
        relationship = ProfileRelationship(
            followingStatus = FollowingStatus.entries.firstOrNull { it.name.equals(followingStatus, ignoreCase = true) }
                ?: FollowingStatus.NONE,
            isFollowing = isFollowing,
            isFollowedBy = isFollowedBy,
        ),
        location = if (latitude != null && longitude != null) ProfileLocation(latitude, longitude) else null,
        followingsWhoFollow = followingsWhoFollow.orEmpty().map { it.toProfile() },
        followingsWhoFollowCount = followingsWhoFollowCount ?: 0,
    )
}
