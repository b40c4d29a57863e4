package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import java.io.Serializable
import java.util.Date

/**
 * An exercise picked from the catalogue or typed in, with its MET value: burned calories follow
 * from [met], the [duration] in [timeUnit] and the user's weight.
 */
open class CustomExercise(
    override var uid: Int,
    override var uniqueID: String,
    override var dailyRecordID: String,
    override var creationDateUTC: Date,
    override val isStrength: Boolean,
    override var burnedCalories: Double,
    open val objectID: String,
    open val name: String,
    open val category: String,
    open var duration: Double,
    open var timeUnit: Int,
    open val met: Double
) : Exercise(uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories), Serializable
