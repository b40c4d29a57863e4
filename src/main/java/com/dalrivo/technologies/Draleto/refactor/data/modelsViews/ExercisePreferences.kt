package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.ui.callbacks3.ActivityLevelMapper
import app.ui.callbacks3.LifeStyle
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExercisePreferencesModel
import java.io.Serializable

/**
 * The user's exercise settings: the exercise [setting], the physical activity level, strength
 * training, the health app calories are synced from and the lifestyle levels (ids of [LifeStyle]).
 */
data class ExercisePreferences(
    var setting: String = "Fácil",
    var phyisicalActivityLevel: Int,
    var isStrength: Boolean,
    var healthSyncType: String?,
    var defaultLifestyleLevel: String?,
    var lifestyleSetting: String?
) : Serializable {

    val defaultLifestyleLevelEnum: LifeStyle?
        get() = defaultLifestyleLevel?.let { ActivityLevelMapper.findLifestyleOptionById(it) }

    val lifestyleSettingEnum: LifeStyle?
        get() = lifestyleSetting?.let { ActivityLevelMapper.findLifestyleOptionById(it) }

    fun toModel(): ExercisePreferencesModel = ExercisePreferencesModel(
        setting = setting,
        phyisicalActivityLevel = phyisicalActivityLevel,
        isStrength = isStrength,
        healthSyncType = healthSyncType,
        defaultLifestyleLevel = defaultLifestyleLevel,
        lifestyleSetting = lifestyleSetting
    )

    companion object {
        val dummyExercisePreferences = ExercisePreferences(
            phyisicalActivityLevel = 1,
            isStrength = false,
            healthSyncType = null,
            defaultLifestyleLevel = null,
            lifestyleSetting = null
        )
    }
}
