/*
 * Recurring exercise plan entry, a CustomExercisePlanItem subtype, built from a map and converted
 * into a RecurrentExerciseModel tied to one daily record. The factory reads typed fields through
 * the getBoolean and getDouble helpers and takes the date from its caller. The converter copies
 * the fields back out and adds the daily record ID.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import app.util2.Helpers.getBoolean
import app.util2.Helpers.getDouble
import java.util.Date
import java.util.HashMap

@Keep
data class RecurrentExercisePlanItem(
    val uid: String,
    val type: String,
    @ServerTimestamp val creationDateUTC: Date,
    @JvmField val isStrength: Boolean,
    val burnedCalories: Double,
    val duration: Double,
    val timeUnit: Int,
    val met: Double,
    val objectID: String,
    val name: String,
    val category: String,
    val timesPerWeek: Int
) : CustomExercisePlanItem() {
    companion object {
        /**
         * Unlike every other field, creationDateUTC is not read from the map but set to the
         * dailyRecordDate passed in.
         */
        fun fetchRecurrentExercisePlanItemHashMap(hashMap: HashMap<String, Any?>, dailyRecordDate : Date): RecurrentExercisePlanItem {
            // String fields use toString, so a missing key gives the text "null"; timeUnit and
            // timesPerWeek are read as doubles and truncated, so 2.9 becomes 2.
            return RecurrentExercisePlanItem(
                hashMap["uid"].toString(),
                hashMap["type"].toString(),
                dailyRecordDate,
                getBoolean(hashMap,"isStrength"),
                getDouble(hashMap,"burnedCalories"),
                getDouble(hashMap,"duration"),
                getDouble(hashMap,"timeUnit").toInt(),
                getDouble(hashMap,"met"),
                hashMap["objectID"].toString(),
                hashMap["name"].toString(),
                hashMap["category"].toString(),
                getDouble(hashMap,"timesPerWeek").toInt()
            )
        }
    }

    fun toRecurrentExerciseModel(dailyRecordID : String) : RecurrentExerciseModel
    {
        // The model takes its arguments in a different order: dailyRecordID comes second, and
        // duration, timeUnit and met follow category.
        return RecurrentExerciseModel(
            this.uid,
            dailyRecordID,
            this.creationDateUTC,
            this.isStrength,
            this.burnedCalories,
            this.objectID,
            this.name,
            this.category,
            this.duration,
            this.timeUnit,
            this.met,
            this.timesPerWeek
        )
    }
    
}
