package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecurrentExercisePlanItem
import dates.convertFromUtc
import app.notifications4.convertToUtc
import helpers.getBoolean
import helpers.getDouble
import java.util.Calendar
import java.util.Date
import java.util.HashMap

@Deprecated("")
data class RecurrentExerciseModel(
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
    val timePerWeek: Int
) {

    fun getRealCreationDate(): Date {
        return try {
            // Skips the first four characters, then expects day_month_year, e.g. an ID whose tail
            // is "05_03_2024" gives 5 March 2024 with today's time of day.
            val substring = dailyRecordID.substring(4, dailyRecordID.length)
            // Fewer than three parts or a non-number makes this throw, which the catch turns into
            // the stored creation date; extra parts are ignored.
            val (first, second, third) = substring.split("_")
            val lastExerciseCreationDateComponents = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, first.toInt())
                set(Calendar.MONTH, second.toInt() - 1)
                set(Calendar.YEAR, third.toInt())
            }
            lastExerciseCreationDateComponents.time
        } catch (e: Exception) {
            e.printStackTrace()
            creationDateUTC
        }
    }


    fun toRecurrentExercisePlanItem(): RecurrentExercisePlanItem {
        return RecurrentExercisePlanItem(
            uid = this.uniqueID,
            type = "RecurrentExercise",
            creationDateUTC = this.creationDateUTC.convertFromUtc(),
            isStrength = this.isStrength,
            burnedCalories = this.burnedCalories,
            duration = this.duration,
            timeUnit = this.timeUnit,
            met = this.met,
            objectID = this.objectID,
            name = this.name,
            category = this.category,
            timesPerWeek = this.timePerWeek
        )
    }


    fun toRecurrentExercise(): RecurrentExercise {
        return RecurrentExercise(
            uid = 0,
            uniqueID = this.uniqueID,
            dailyRecordID = this.dailyRecordID,
            creationDateUTC = this.creationDateUTC,
            isStrength = this.isStrength,
            burnedCalories = this.burnedCalories,
            objectID = this.objectID,
            name = this.name,
            category = this.category,
            duration = this.duration,
            timeUnit = this.timeUnit,
            met = this.met,
            timePerWeek = this.timePerWeek
        )
    }


    // Conversión a HashMap para guardar en el documento del usuario
    fun toHashMapToSaveInUsersDocument(): HashMap<String, Any> {
        // Writes the ID under "uid", but reading back looks for "uniqueUD", so these keys must be
        // kept in step when either side changes.
        return hashMapOf(
            "uid" to this.uniqueID,
            "creationDateUTC" to this.creationDateUTC,
            "isStrength" to this.isStrength,
            "burnedCalories" to this.burnedCalories,
            "duration" to this.duration,
            "timeUnit" to this.timeUnit,
            "met" to this.met,
            "objectID" to this.objectID,
            "name" to this.name,
            "category" to this.category,
            "timesPerWeek" to this.timePerWeek
        )
    }

    companion object {
        fun fetchRecurrentExerciseFromUserDocument(hashMap: HashMap<String, Any>): RecurrentExerciseModel {
            val recurrentId = hashMap["uniqueUD"].toString()
            // Throws if the date is missing or not a Firestore Timestamp; the stored instant is
            // shifted back to UTC on read.
            val timestamp = hashMap["creationDateUTC"] as Timestamp
            val creationDate = timestamp.toDate().convertToUtc()
            val isStrength = hashMap.getBoolean(key = "isStrength")
            val burnedCalories = hashMap.getDouble(key = "burnedCalories")
            val duration = hashMap.getDouble(key = "duration")
            // Numeric fields are read as doubles and truncated, so a stored 2.9 becomes 2.
            val timeUnit = hashMap.getDouble(key = "timeUnit").toInt()
            val met = hashMap.getDouble(key = "met")
            val objectID = hashMap["objectID"].toString()
            val name = hashMap["name"].toString()
            val category = hashMap["category"].toString()
            val timesPerWeek = hashMap.getDouble(key = "timesPerWeek").toInt()
            // The user document carries no daily record ID, so it is left empty and
            // getRealCreationDate will fall back to the creation date.
            return RecurrentExerciseModel(
                uniqueID = recurrentId,
                dailyRecordID = "",
                creationDateUTC = creationDate,
                isStrength = isStrength,
                burnedCalories = burnedCalories,
                objectID = objectID,
                name = name,
                category = category,
                duration = duration,
                timeUnit = timeUnit,
                met = met,
                timePerWeek = timesPerWeek
            )
        }
    }
}
