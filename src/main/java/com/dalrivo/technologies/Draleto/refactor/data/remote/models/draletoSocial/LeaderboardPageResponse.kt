package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * When hasMore is false, items is the last page of the leaderboard.
 */
data class LeaderboardPageResponse(
    @b("items") val items: List<LeaderboardEntryResponse>,
    @b("has_more") val hasMore: Boolean
)
