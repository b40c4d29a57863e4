package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

import domain.ShareSummary

data class LeaderboardProfileSummaryResponse(
    @b("profile_id") val profileId: String,
    @b("username") val username: String,
    @b("photo_url") val photoUrl: String,
    @b("photo_width") val photoWidth: Int,
    @b("photo_height") val photoHeight: Int,
    @b("group_id") val groupId: Long,
    @b("month") val month: String,
    @b("total_score") val totalScore: Int,
    @b("position") val position: Int,
    @b("participants_count") val participantsCount: Int
) {
    companion object {
        fun LeaderboardProfileSummaryResponse.toDomain(): ShareSummary {
            // Arguments are positional, so ShareSummary's constructor parameter order must match
            // exactly; reordering either side can silently swap fields of the same type, such as
            // photoWidth and photoHeight or totalScore, position and participantsCount.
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
