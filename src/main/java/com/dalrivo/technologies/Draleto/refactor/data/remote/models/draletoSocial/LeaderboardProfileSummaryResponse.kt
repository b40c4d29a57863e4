/*
 * Leaderboard summary for one profile in one group and month, mapped into the app's ShareSummary
 * by its companion, both as an extension and as a plain function.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

import app.share.ShareSummary

data class LeaderboardProfileSummaryResponse(
    @SerializedName("profile_id") val profileId: String,
    @SerializedName("username") val username: String,
    @SerializedName("photo_url") val photoUrl: String,
    @SerializedName("photo_width") val photoWidth: Int,
    @SerializedName("photo_height") val photoHeight: Int,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("month") val month: String,
    @SerializedName("total_score") val totalScore: Int,
    @SerializedName("position") val position: Int,
    @SerializedName("participants_count") val participantsCount: Int
) {
    companion object {
        /** [toDomain] in the form the profile summary loader calls it. */
        @JvmName("toDomainOf")
        fun toDomain(response: LeaderboardProfileSummaryResponse): ShareSummary = response.toDomain()

        fun LeaderboardProfileSummaryResponse.toDomain(): ShareSummary {
            // Arguments are positional and must follow ShareSummary's constructor order; swapping
            // same-typed ones like photoWidth and photoHeight would still compile.
            return ShareSummary(
                profileId,
                username,
                photoUrl,
                photoWidth,
                photoHeight,
                groupId,
                month,
                totalScore,
                position,
                participantsCount
            )
        }
    }
}
