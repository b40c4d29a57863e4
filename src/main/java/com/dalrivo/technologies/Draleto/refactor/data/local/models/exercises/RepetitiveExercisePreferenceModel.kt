/*
 * Holds a stored repeating-exercise preference and converts it in three directions: into a map for
 * Firestore writes, into the view-side RepetitiveExercisePreference, and back from a Firestore
 * DocumentSnapshot. Reading goes through fromFirebase, which parses each weekday entry with
 * RepetitiveExercisePreferenceWeekDayModel.fromHashMap and the exercise through
 * SingleExercisePlanItem. It yields null unless the weekdays, the exercise and the flag all parse.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises

import com.google.firebase.firestore.DocumentSnapshot

import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.SingleExercisePlanItem

import java.util.Date

data class RepetitiveExercisePreferenceModel(
    val uid: String,
    val weekDays: List<RepetitiveExercisePreferenceWeekDayModel>,
    val singleExercise: SingleExerciseModel,
    val isWeeklyCalorieDistributionEnabled: Boolean,
    val creationDateUTC: Long,
) {
    /**
     * The keys match those fromFirebase reads. The uid is left out because reading takes it from
     * the document id instead.
     */
    fun toHashMapFirebase(): HashMap<String, Any?> {
        return hashMapOf(
            "weekdays" to weekDays,
            "singleExercise" to singleExercise.toSingleExercisePlanItem(),
            "isWeeklyCalorieDistributionEnabled" to isWeeklyCalorieDistributionEnabled,
            "creationDateUTC" to creationDateUTC
        )
    }

    fun toRepetitiveExercisePreference(): RepetitiveExercisePreference {
       return RepetitiveExercisePreference(
            uid = uid,
            weekDays = weekDays.map{ it.toRepetitiveExercisePreferenceWeekDay() },
            singleExercise = singleExercise.toSingleExercise(),
            isWeeklyCalorieDistributionEnabled = isWeeklyCalorieDistributionEnabled,
            creationDateUTC = creationDateUTC
        )
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromFirebase(documentSnapshot: DocumentSnapshot): RepetitiveExercisePreferenceModel? {
            return try {
                documentSnapshot.data
                val uid = documentSnapshot.id
                // If the field is not a list, the whole result becomes null. Entries rejected by
                // fromHashMap are only dropped, so an empty list still counts as present.
                val weekDays =
                    (documentSnapshot.get("weekdays") as? List<Map<String, Any>>)?.mapNotNull { hm ->
                        RepetitiveExercisePreferenceWeekDayModel.fromHashMap(hm)
                    }
                // The current time is passed to the item parser. A missing or non-map field leaves
                // this null.
                val singleExercise =
                    (documentSnapshot.get("singleExercise") as? HashMap<String, Any>)?.let {
                        SingleExercisePlanItem.fetchSingleExercisePlanItemHashMap(
                            it,
                            Date()
                        )
                    }
                // The safe cast turns a missing value, or one stored in another type such as the
                // text "true", into null, which rejects the document.
                val isWeeklyCalorieDistributionEnabled =
                    documentSnapshot.get("isWeeklyCalorieDistributionEnabled") as? Boolean
                // Falls back to the current time when the stored value is missing or not a number
                val creationDateUTC =
                    documentSnapshot.get("creationDateUTC").toString().toLongOrNull()
                        ?: Date().time

                // All three required fields must be non-null, while creationDateUTC always has a
                // value.
                if (weekDays != null) {
                    if (singleExercise != null) {
                        if (isWeeklyCalorieDistributionEnabled != null) {
                            return RepetitiveExercisePreferenceModel(
                                uid,
                                weekDays,
                                singleExercise.toSingleExerciseModel(""),
                                isWeeklyCalorieDistributionEnabled,
                                creationDateUTC
                            )
                        }
                    }
                }

                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
