package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import android.util.Log
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ServerTimestamp
import app.util2.Helpers.getBoolean
import app.util2.Helpers.getDouble
import java.util.Date
import java.util.HashMap

/**
 * An exercise of a day as the daily record document keeps it, in its "exercises" map by uid.
 * Each kind stores its class name under "type" ("SingleExercise", "DefaultExercise",
 * "SyncExercise", "RecurrentExercise", "DefaultLifestyle").
 */
abstract class ExercisePlanItem {

    companion object {
        /**
         * The exercises of a daily record document, by their key there. Every exercise takes the
         * record's date as its creation date; an entry of an unknown type, or one that can't be
         * read, is left out.
         */
        @Suppress("UNCHECKED_CAST")
        fun fetchExercisesPlanItemMap(exercises: Map<*, *>, dailyRecordDate: Date): Map<String, ExercisePlanItem> {
            val result = mutableMapOf<String, ExercisePlanItem>()
            exercises.forEach { (key, value) ->
                val hashMap = (value as? Map<String, Any?>)?.let { HashMap(it) } ?: return@forEach
                try {
                    val item: ExercisePlanItem? = when (hashMap["type"]?.toString()) {
                        SingleExercisePlanItem.TYPE -> SingleExercisePlanItem.fetchSingleExercisePlanItemHashMap(hashMap as HashMap<String, Any>, dailyRecordDate)
                        DefaultExercisePlanItem.TYPE -> DefaultExercisePlanItem.fetchDefaultExercisePlanItemHashMap(hashMap, dailyRecordDate)
                        SyncExercisePlanItem.TYPE -> SyncExercisePlanItem.fetchSyncExercisePlanItemHashMap(hashMap, dailyRecordDate)
                        "RecurrentExercise" -> RecurrentExercisePlanItem.fetchRecurrentExercisePlanItemHashMap(hashMap, dailyRecordDate)
                        "DefaultLifestyle" -> LifestyleExercisePlanItem.fetchLifestyleExercisePlanItem(hashMap as HashMap<String, Any>, dailyRecordDate)
                        else -> null
                    }
                    if (item != null) result[key.toString()] = item
                } catch (e: Exception) {
                    Log.e("ExercisePlanItem", "exercise $key not read: $e")
                }
            }
            return result
        }

        /** A date stored as a Firestore Timestamp or a Date, else [fallback]. */
        internal fun readDate(value: Any?, fallback: Date): Date = when (value) {
            is Timestamp -> value.toDate()
            is Date -> value
            else -> fallback
        }
    }
}

/** An exercise the user picked from the exercise list (single and recurrent ones). */
abstract class CustomExercisePlanItem : ExercisePlanItem()

@Keep
data class SingleExercisePlanItem(
    val uid: String,
    val type: String = TYPE,
    @ServerTimestamp val creationDateUTC: Date,
    @JvmField val isStrength: Boolean,
    val burnedCalories: Double,
    val duration: Double,
    val timeUnit: Int,
    val met: Double,
    val objectID: String,
    val name: String,
    val category: String,
    val registritationDateUTC: Date,
    val repetitiveExercisePreferenceUID: String?
) : CustomExercisePlanItem() {

    companion object {
        const val TYPE = "SingleExercise"

        /**
         * The creation date is the daily record's; the registration date is the stored one, or
         * the record's when none is stored.
         */
        fun fetchSingleExercisePlanItemHashMap(hashMap: HashMap<String, Any>, dailyRecordDate: Date): SingleExercisePlanItem =
            SingleExercisePlanItem(
                uid = hashMap["uid"].toString(),
                creationDateUTC = dailyRecordDate,
                isStrength = getBoolean(hashMap, "isStrength"),
                burnedCalories = getDouble(hashMap, "burnedCalories"),
                duration = getDouble(hashMap, "duration"),
                timeUnit = getDouble(hashMap, "timeUnit").toInt(),
                met = getDouble(hashMap, "met"),
                objectID = hashMap["objectID"].toString(),
                name = hashMap["name"].toString(),
                category = hashMap["category"].toString(),
                registritationDateUTC = readDate(hashMap["registritationDateUTC"], dailyRecordDate),
                repetitiveExercisePreferenceUID = hashMap["repetitiveExercisePreferenceUID"]?.toString()
            )
    }

    fun toSingleExerciseModel(dailyRecordID: String): SingleExerciseModel = SingleExerciseModel(
        uid, dailyRecordID, creationDateUTC, isStrength, burnedCalories, objectID, name, category,
        duration, timeUnit, met, registritationDateUTC, repetitiveExercisePreferenceUID
    )
}

@Keep
data class DefaultExercisePlanItem(
    val uid: String,
    val type: String = TYPE,
    @ServerTimestamp val creationDateUTC: Date,
    @JvmField val isStrength: Boolean,
    val burnedCalories: Double,
    val physicalActivityLevel: Int
) : ExercisePlanItem() {

    companion object {
        const val TYPE = "DefaultExercise"

        fun fetchDefaultExercisePlanItemHashMap(hashMap: HashMap<String, Any?>, dailyRecordDate: Date): DefaultExercisePlanItem =
            DefaultExercisePlanItem(
                uid = hashMap["uid"].toString(),
                creationDateUTC = dailyRecordDate,
                isStrength = getBoolean(hashMap, "isStrength"),
                burnedCalories = getDouble(hashMap, "burnedCalories"),
                physicalActivityLevel = getDouble(hashMap, "physicalActivityLevel").toInt()
            )
    }

    fun toDefaultExerciseModel(dailyRecordID: String): DefaultExerciseModel = DefaultExerciseModel(
        uid, dailyRecordID, creationDateUTC, isStrength, burnedCalories, physicalActivityLevel
    )
}

@Keep
data class SyncExercisePlanItem(
    val uid: String,
    val type: String = TYPE,
    @ServerTimestamp val creationDateUTC: Date,
    @JvmField val isStrength: Boolean,
    val burnedCalories: Double,
    val name: String,
    val timeInterval: Double,
    val typeExerciseHealth: String,
    val from: String,
    val overrideBurnedCalories: Double?,
    val deletedByUser: Boolean?,
    val deviceId: String?
) : ExercisePlanItem() {

    companion object {
        const val TYPE = "SyncExercise"

        /** The optional override, deletion flag and device stay null when not stored. */
        fun fetchSyncExercisePlanItemHashMap(hashMap: HashMap<String, Any?>, dailyRecordDate: Date): SyncExercisePlanItem =
            SyncExercisePlanItem(
                uid = hashMap["uid"].toString(),
                creationDateUTC = dailyRecordDate,
                isStrength = getBoolean(hashMap, "isStrength"),
                burnedCalories = getDouble(hashMap, "burnedCalories"),
                name = hashMap["name"].toString(),
                timeInterval = getDouble(hashMap, "timeInterval"),
                typeExerciseHealth = hashMap["typeExerciseHealth"].toString(),
                from = hashMap["from"].toString(),
                overrideBurnedCalories = (hashMap["overrideBurnedCalories"] as? Number)?.toDouble(),
                deletedByUser = hashMap["deletedByUser"] as? Boolean,
                deviceId = hashMap["deviceId"]?.toString()
            )
    }

    fun toSyncExerciseModel(dailyRecordID: String): SyncExerciseModel = SyncExerciseModel(
        uid, dailyRecordID, creationDateUTC, isStrength, burnedCalories, name, timeInterval,
        typeExerciseHealth, from, overrideBurnedCalories, deletedByUser, deviceId
    )
}
