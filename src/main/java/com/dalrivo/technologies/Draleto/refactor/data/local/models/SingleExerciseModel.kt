package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.SingleExercisePlanItem
import java.io.Serializable
import java.util.Date

/**
 * A stored exercise logged once (table SingleExerciseModel), see [SingleExercise].
 */
data class SingleExerciseModel(
    val uniqueID: String,
    val dailyRecordID: String,
    val creationDateUTC: Date,
    val isStrength: Boolean,
    val burnedCalories: Double,
    val objectID: String,
    val name: String,
    val category: String,
    val duration: Double,
    val timeUnit: Int,
    val met: Double,
    val registritationDateUTC: Date,
    val repetitiveExercisePreferenceUID: String?
) : Serializable {

    fun toSingleExercise(): SingleExercise = SingleExercise(
        uniqueID = uniqueID,
        dailyRecordID = dailyRecordID,
        creationDateUTC = creationDateUTC,
        isStrength = isStrength,
        burnedCalories = burnedCalories,
        objectID = objectID,
        name = name,
        category = category,
        duration = duration,
        timeUnit = timeUnit,
        met = met,
        registritationDateUTC = registritationDateUTC,
        repetitiveExercisePreferenceUID = repetitiveExercisePreferenceUID
    )

    /** The form the daily record document keeps it in. */
    fun toSingleExercisePlanItem(): SingleExercisePlanItem = SingleExercisePlanItem(
        uid = uniqueID,
        creationDateUTC = creationDateUTC,
        isStrength = isStrength,
        burnedCalories = burnedCalories,
        duration = duration,
        timeUnit = timeUnit,
        met = met,
        objectID = objectID,
        name = name,
        category = category,
        registritationDateUTC = registritationDateUTC,
        repetitiveExercisePreferenceUID = repetitiveExercisePreferenceUID
    )
}
