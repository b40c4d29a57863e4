/*
 * One leaderboard row as received from the server; photo and arrow may be absent, so both are
 * nullable.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class LeaderboardEntryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("username") val username: String,
    @SerializedName("photo_url") val photoUrl: String?,
    @SerializedName("points") val points: Int,
    @SerializedName("arrow") val arrow: LeaderboardArrowResponse?
)
