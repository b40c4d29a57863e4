/*
 * One weekday entry of a repeating exercise preference, holding a weekday number and its burned
 * calories. It converts to the view type and is parsed back from a stored map.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreferenceWeekDay

data class RepetitiveExercisePreferenceWeekDayModel(
    val weekDay: Int,
    val burnedCalories: Double
) {
    fun toRepetitiveExercisePreferenceWeekDay(): RepetitiveExercisePreferenceWeekDay {
        return RepetitiveExercisePreferenceWeekDay(
            weekDay = weekDay,
            burnedCalories = burnedCalories
        )
    }

    companion object {
        fun fromHashMap(hashMap: Map<String, Any>): RepetitiveExercisePreferenceWeekDayModel? {
            // Parsing goes through toString, so a stored Long 3 gives 3 and 250 gives 250.0. A
            // missing key becomes "null" and fails to parse. A weekday stored as 3.0 also fails
            // toIntOrNull, and the entry is rejected.
            val weekDay = hashMap["weekDay"].toString().toIntOrNull()
            val burnedCalories = hashMap["burnedCalories"].toString().toDoubleOrNull()

            if (weekDay != null) {
                if (burnedCalories != null) {
                    return RepetitiveExercisePreferenceWeekDayModel(
                        weekDay = weekDay,
                        burnedCalories = burnedCalories
                    )
                }
            }

            return null
        }
    }
}
