package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DefaultExercisePlanItem
import java.io.Serializable
import java.util.Date

/**
 * The stored calories of the day's activity level (table DefaultExerciseModel), see
 * [DefaultExercise].
 */
data class DefaultExerciseModel(
    val uniqueID: String,
    val dailyRecordID: String,
    val creationDateUTC: Date,
    val isStrength: Boolean,
    val burnedCalories: Double,
    val physicalActivityLevel: Int
) : Serializable {

    fun toDefaultExercise(): DefaultExercise = DefaultExercise(
        uniqueID = uniqueID,
        dailyRecordID = dailyRecordID,
        creationDateUTC = creationDateUTC,
        burnedCalories = burnedCalories,
        isStrength = isStrength,
        physicalActivityLevel = physicalActivityLevel
    )

    /** The form the daily record document keeps it in. */
    fun toDefaultExercisePlanItem(): DefaultExercisePlanItem = DefaultExercisePlanItem(
        uid = uniqueID,
        creationDateUTC = creationDateUTC,
        isStrength = isStrength,
        burnedCalories = burnedCalories,
        physicalActivityLevel = physicalActivityLevel
    )
}
