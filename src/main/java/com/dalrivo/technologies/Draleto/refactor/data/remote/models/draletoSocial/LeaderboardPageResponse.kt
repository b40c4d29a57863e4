/*
 * One page of leaderboard rows; has_more tells the caller whether another page can be requested.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class LeaderboardPageResponse(
    @SerializedName("items") val items: List<LeaderboardEntryResponse>,
    @SerializedName("has_more") val hasMore: Boolean
)
