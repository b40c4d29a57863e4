/*
 * Holds a section of text lines with a numeric level, mapped from JSON by Gson, and turns that
 * level into either a GoalLevel or a NutritionalLevel; each mapping accepts only 1, 2 or 3.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import app.segmented.GoalLevel
import app.segmented.NutritionalLevel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import java.io.Serializable

data class InfoSection(
    @SerializedName("content")
    val content: List<String>,
    @SerializedName("level")
    val level: Int
) : Serializable {
    fun getGoalLevelState(): GoalLevel {
        return when (level) {
            1 -> GoalLevel.LOW
            2 -> GoalLevel.MEDIUM
            3 -> GoalLevel.HIGH
            else -> {
                // Any level outside 1..3, such as 0 or 4, throws rather than falling back to a
                // default, so callers must handle Failure.InconsistentData.
                throw Failure.InconsistentData()
            }
        }
    }

    fun getNutritionalLevelState(): NutritionalLevel {
        return when (level) {
            1 -> NutritionalLevel.LOW
            2 -> NutritionalLevel.MEDIUM
            3 -> NutritionalLevel.HIGH
            else -> {
                throw Failure.InconsistentData()
            }
        }
    }
}
