/*
 * Builds an exercise plan item from a loosely typed map and converts it into a
 * LifestyleExerciseModel for a daily record.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel

import app.util2.fetchBoolean
import app.util2.fetchDouble

import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * JvmField on isStrength exposes it to Java as a plain public field rather than through a getter.
 */
@Keep
data class LifestyleExercisePlanItem(
    val uid: String,
    @ServerTimestamp
    val creationDateUTC: Date,
    @JvmField
    val isStrength: Boolean,
    val burnedCalories: Double,
    val defaultLifestyleLevelRaw: String,
    val type: String
) : ExercisePlanItem() {

    companion object {
        /**
         * Takes the creation date from dailyRecordDate, not the map, and strips every "-lifestyle"
         * from uid; a missing uid becomes the text "null" through Kotlin's nullable toString.
         * Missing level or type become empty.
         */
        fun fetchLifestyleExercisePlanItem(hashMap: HashMap<String, Any>, dailyRecordDate: Date): LifestyleExercisePlanItem {
            return LifestyleExercisePlanItem(
                uid = hashMap["uid"].toString().replace("-lifestyle", ""),
                creationDateUTC = dailyRecordDate,
                isStrength = hashMap.fetchBoolean("isStrength"),
                burnedCalories = hashMap.fetchDouble("burnedCalories"),
                defaultLifestyleLevelRaw = hashMap["defaultLifestyleLevelRaw"]?.toString() ?: "",
                type = hashMap["type"]?.toString() ?: ""
            )
        }
    }

    /**
     * Copies every field except type, inserting dailyRecordID after uid.
     */
    fun toLifestyleExerciseModel(dailyRecordID: String): LifestyleExerciseModel {
        return LifestyleExerciseModel(
            uid,
            dailyRecordID,
            creationDateUTC,
            isStrength,
            burnedCalories,
            defaultLifestyleLevelRaw,
        )
    }
}
