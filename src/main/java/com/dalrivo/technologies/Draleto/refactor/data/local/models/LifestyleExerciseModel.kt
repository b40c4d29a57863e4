/*
 * Holds one lifestyle-exercise record and converts it to a LifestyleExercise or a plan-tab item.
 * getRealCreationDate rebuilds the date from dailyRecordID and falls back to creationDateUTC
 * whenever parsing throws.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.LifestyleExercisePlanItem
import java.util.Calendar
import java.util.Date
import mathutil.StringUtils

data class LifestyleExerciseModel(
    val uniqueID: String,
    val dailyRecordID: String,
    val creationDateUTC: Date,
    val isStrength: Boolean,
    val burnedCalories: Double = 0.0,
    val defaultLifestyleLevelRaw: String,
) {

    fun getRealCreationDate(): Date {
        return try {
            // The record id carries the day, month and year after a 4-character prefix, separated by "_"
            val cleanDailyRecordID = dailyRecordID.substring(4 until dailyRecordID.length)
            val res = cleanDailyRecordID.split("_")
            // Only the date fields are set on the current Calendar, so the time of day stays as
            // now; "abcd12_3_2024" gives 12 March 2024, and the lenient Calendar rolls over values
            // like day 40 instead of throwing.
            val creationDate = Calendar.getInstance().apply {
                set(Calendar.DATE, res[0].toInt())
                set(Calendar.MONTH, res[1].toInt() - 1)
                set(Calendar.YEAR, res[2].toInt())
            }.time
            creationDate
        } catch (e: Exception) {
            // Reached when the id is shorter than 4 characters or lacks three numeric parts.
            e.printStackTrace()
            creationDateUTC
        }
    }

    fun toLifestyleExercise(): LifestyleExercise {
        return LifestyleExercise(
            0,
            uniqueID = uniqueID,
            dailyRecordID = dailyRecordID,
            creationDateUTC = creationDateUTC,
            isStrength = isStrength,
            burnedCalories = burnedCalories,
            defaultLifestyleLevelRaw = defaultLifestyleLevelRaw
        )
    }

    fun toLifestyleExercisePlanItem(): LifestyleExercisePlanItem {
        return LifestyleExercisePlanItem(
            uid = "$uniqueID-lifestyle",
            creationDateUTC = creationDateUTC,
            isStrength = isStrength,
            burnedCalories = burnedCalories,
            defaultLifestyleLevelRaw = defaultLifestyleLevelRaw,
            type = "DefaultLifestyle"
        )
    }
}
