package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.SyncExercisePlanItem
import java.io.Serializable
import java.util.Date

/**
 * A stored synced activity (table SyncExerciseModel), see [SyncExercise].
 */
data class SyncExerciseModel(
    val uniqueID: String,
    val dailyRecordID: String,
    val creationDateUTC: Date,
    val isStrength: Boolean,
    val burnedCalories: Double,
    val name: String,
    val timeInterval: Double,
    val typeExerciseHealth: String,
    val from: String,
    val overrideBurnedCalories: Double?,
    val deletedByUser: Boolean?,
    val deviceId: String?
) : Serializable {

    fun toSyncExercise(): SyncExercise = SyncExercise(
        uniqueID = uniqueID,
        dailyRecordID = dailyRecordID,
        creationDateUTC = creationDateUTC,
        isStrength = isStrength,
        burnedCalories = burnedCalories,
        name = name,
        timeInterval = timeInterval,
        typeExerciseHealth = typeExerciseHealth,
        from = from,
        overrideBurnedCalories = overrideBurnedCalories,
        deletedByUser = deletedByUser,
        deviceId = deviceId
    )

    /** The form the daily record document keeps it in. */
    fun toSyncExercisePlanItem(): SyncExercisePlanItem = SyncExercisePlanItem(
        uid = uniqueID,
        creationDateUTC = creationDateUTC,
        isStrength = isStrength,
        burnedCalories = burnedCalories,
        name = name,
        timeInterval = timeInterval,
        typeExerciseHealth = typeExerciseHealth,
        from = from,
        overrideBurnedCalories = overrideBurnedCalories,
        deletedByUser = deletedByUser,
        deviceId = deviceId
    )
}
