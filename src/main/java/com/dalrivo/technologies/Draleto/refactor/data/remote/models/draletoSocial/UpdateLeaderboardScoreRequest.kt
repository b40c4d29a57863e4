package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * Body of a leaderboard score update: the day's nutrition score in percent and its day
 * (yyyy-MM-dd), as DailyRecordSync uploads them. Guess: the field names.
 */
class UpdateLeaderboardScoreRequest(
    @SerializedName("score") val score: Int,
    @SerializedName("date") val date: String,
)
