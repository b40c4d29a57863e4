package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The arrow the leaderboard shows beside an entry. */
enum class LeaderboardArrowResponse {
    @SerializedName("new") NEW,
    @SerializedName("up") UP,
    @SerializedName("down") DOWN,
    @SerializedName("hold") HOLD
}
