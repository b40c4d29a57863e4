/*
 * Holds a user's exercise settings and copies them field for field into the ExercisePreferences
 * view model, keeping nullable fields as null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences

data class ExercisePreferencesModel(
    val setting: String = "Fácil",
    val phyisicalActivityLevel: Int,
    val isStrength: Boolean,
    var healthSyncType: String?,
    val defaultLifestyleLevel:String?,
    val lifestyleSetting:String?

) {
    /**
     * Every field, including the default setting when none was given, passes through unchanged,
     * with no checks or conversion.
     */
    fun toExercisePreferences():ExercisePreferences{
        return ExercisePreferences(
            setting = setting,
            phyisicalActivityLevel = phyisicalActivityLevel,
            isStrength = isStrength,
            healthSyncType = healthSyncType,
            defaultLifestyleLevel = defaultLifestyleLevel,
            lifestyleSetting = lifestyleSetting
        )
    }
}
