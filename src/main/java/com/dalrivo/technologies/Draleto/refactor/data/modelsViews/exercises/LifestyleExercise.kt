/*
 * Wraps one lifestyle exercise entry as an Exercise that also carries a raw default lifestyle
 * level, and maps it to LifestyleExerciseModel for storage.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import java.util.Date

data class LifestyleExercise(
    override var uid: Int,
    override var uniqueID: String,
    override var dailyRecordID: String,
    override var creationDateUTC: Date,
    override val isStrength: Boolean,
    override var burnedCalories: Double = 0.0,
    val defaultLifestyleLevelRaw: String,
) : Exercise(uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories) {
    /**
     * Arguments are positional and uid is not passed on, so their order must match the model's
     * constructor.
     */
    fun toModel(): LifestyleExerciseModel {
        return LifestyleExerciseModel(
            uniqueID,
            dailyRecordID,
            creationDateUTC,
            isStrength,
            burnedCalories,
            defaultLifestyleLevelRaw
        )
    }

    /**
     * Declared in the body, so it is fixed at 1 and left out of the generated equals, copy and
     * toString.
     */
    val orderPriority: Int = 1
}
