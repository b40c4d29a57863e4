/*
 * Pairs a weekday number with its burned calories and maps that pair into the stored weekday
 * model.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceWeekDayModel

/**
 * toModel passes both values by position, so their order must match the order of the model
 * constructor's parameters.
 */
data class RepetitiveExercisePreferenceWeekDay(
    val weekDay: Int,
    val burnedCalories: Double
){
    // Convert to RepetitiveExercisePreferenceWeekDayModel
    fun toModel() = RepetitiveExercisePreferenceWeekDayModel(
        weekDay,
        burnedCalories
    )

}
