/*
 * Gson model of a profile's follower, following, aura-score and logged-day counts, turned into the
 * domain ProfileStats by toProfileStats.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import profilemodel.ProfileStats

import com.google.gson.annotations.SerializedName

data class ProfileStatsResponse(
    @SerializedName("followers_count") val followersCount: Int,
    @SerializedName("following_count") val followingCount: Int,
    @SerializedName("aura_score") val auraScore: Int,
    @SerializedName("logged_days") val loggedDays: Int,
) {
    /**
     * Arguments are positional, so their order must match the ProfileStats constructor.
     */
    fun toProfileStats(): ProfileStats = ProfileStats(
        followersCount,
        followingCount,
        auraScore,
        loggedDays,
    )
}
