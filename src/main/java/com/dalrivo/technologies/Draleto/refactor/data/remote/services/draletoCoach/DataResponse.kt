package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import app.segmented.GoalLevel
import app.segmented.NutritionalLevel

/**
 * The data of a coach reply of type "insight" (ReplyResponse.toChatItem): the insight text, the
 * nutrition and goal ratings (level 1-3 with their markdown lines), and a follow-up text. Gson
 * leaves a missing description null; the caller's trim() then fails and the reply becomes an
 * ErrorMessage.
 */
data class DataResponse(
    @SerializedName("description")
    val description: String,
    @SerializedName("nutritional_info")
    val nutritionalInfo: InfoSection?,
    @SerializedName("goal_info")
    val goalInfo: InfoSection?,
    @SerializedName("follow_up")
    val followUp: String?
)

/** The nutrition rating of a section, read as a property (InfoSection.getNutritionalLevelState). */
val InfoSection.nutritionalLevelState: NutritionalLevel
    get() = getNutritionalLevelState()

/** The goal rating of a section, read as a property (InfoSection.getGoalLevelState). */
val InfoSection.goalLevelState: GoalLevel
    get() = getGoalLevelState()
