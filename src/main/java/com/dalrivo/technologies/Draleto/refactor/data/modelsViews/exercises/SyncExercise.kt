package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import java.io.Serializable
import java.util.Date

/**
 * An activity imported from Health Connect or Google Fit. The user may override its calories
 * ([overrideBurnedCalories]) or hide it ([deletedByUser]) without losing the synced value.
 */
data class SyncExercise(
    override var uid: Int = 0,
    override var uniqueID: String,
    override var dailyRecordID: String,
    override var creationDateUTC: Date,
    override val isStrength: Boolean,
    override var burnedCalories: Double,
    val name: String,
    val timeInterval: Double,
    val typeExerciseHealth: String,
    val from: String,
    var overrideBurnedCalories: Double?,
    var deletedByUser: Boolean?,
    val deviceId: String?
) : Exercise(uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories), Serializable {

    var orderPriority: Int = 2

    /**
     * The calories that count: the user's value when set, else the synced one.
     */
    val finalCalories: Double
        get() = overrideBurnedCalories ?: burnedCalories

    fun toModel(): SyncExerciseModel = SyncExerciseModel(
        uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories, name, timeInterval,
        typeExerciseHealth, from, overrideBurnedCalories, deletedByUser, deviceId
    )

    /**
     * The synced duration in minutes, as the plan row and the sync sheet show it (guess:
     * timeInterval holds seconds, like the health platforms' TimeInterval).
     */
    val minutes: Double
        get() = timeInterval / 60
}
