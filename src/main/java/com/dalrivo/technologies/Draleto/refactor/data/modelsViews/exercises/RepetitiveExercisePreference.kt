package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceWeekDayModel
import java.util.UUID

/**
 * Domain form of a repeating exercise preference; weekDays carries one entry per scheduled day
 * with its burned calories, and an empty list is allowed.
 */
data class RepetitiveExercisePreference(
    val uid: String,
    val weekDays: List<RepetitiveExercisePreferenceWeekDay>,
    val singleExercise: SingleExercise,
    val isWeeklyCalorieDistributionEnabled: Boolean,
    val creationDateUTC: Long
){
    companion object{
        /**
         * Creates a RepetitiveExercisePreference instance.
         *
         * @param uid Unique identifier for the preference.
         * @param weekDay List of days of the week with their burned calories.
         * @param singleExercise Single exercise instance.
         * @param isWeeklyCalorieDistributionEnabled Indicates if weekly calorie distribution is enabled.
         * @param creationDateUTC Creation date in UTC timestamp.
         * @return A new RepetitiveExercisePreference instance.
         */
        fun create(
            uid: String = UUID.randomUUID().toString(),
            weekDay: List<RepetitiveExercisePreferenceWeekDay> = listOf(),
            singleExercise: SingleExercise = SingleExercise.create(),
            isWeeklyCalorieDistributionEnabled: Boolean = false,
            creationDateUTC: Long = BundleUtils.currentTimeMillis()
        ): RepetitiveExercisePreference {
            // The parameter is named weekDay but fills weekDays; callers using named arguments
            // must use weekDay.
            return RepetitiveExercisePreference(
                uid = uid,
                weekDays = weekDay,
                singleExercise = singleExercise,
                isWeeklyCalorieDistributionEnabled = isWeeklyCalorieDistributionEnabled,
                creationDateUTC = creationDateUTC
            )
        }
    }


    /**
     * Converts a RepetitiveExercisePreference instance to a RepetitiveExercisePreferenceModel.
     *
     * Maps each RepetitiveExercisePreferenceWeekDay in the weekDays list to its model representation
     * and converts the singleExercise to its model form.
     *
     * @return A RepetitiveExercisePreferenceModel instance.
     */
    fun toModel(): RepetitiveExercisePreferenceModel {
        // Conversion keeps list order and length; each week day and the single exercise are
        // converted by their own toModel, so an empty weekDays gives an empty model list.
        return RepetitiveExercisePreferenceModel(
            uid = uid,
            weekDays = weekDays.map { it.toModel() },
            singleExercise = singleExercise.toModel(),
            isWeeklyCalorieDistributionEnabled = isWeeklyCalorieDistributionEnabled,
            creationDateUTC = creationDateUTC
        )
    }
}
