package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences

/**
 * The activity level settings screen: reads the options it shows from the user's exercise
 * preferences (ActivityLevelStateBuilder and ActivityLevelStateLoader build its state with them).
 */
object ExerciseSettingsScreen {

    /**
     * The exercise option the preferences stand for: "Sync" (ExerciseLevel.SYNC) is the exercise
     * that Health Connect syncs, "Apagado" (what SetExerciseOffConfigurationUseCase stores) is no
     * exercise level; otherwise the stored physical activity code decides.
     */
    fun toExerciseLevel(prefs: ExercisePreferences): HealthConnectOption = when (prefs.setting) {
        "Sync" -> HealthConnectOption.HEALTH_CONNECT
        "Apagado" -> HealthConnectOption.DONT_USE_EXERCISE_LEVEL
        else -> ActivityLevelMapper.exerciseOptionFromCode(prefs.phyisicalActivityLevel)
    }

    /**
     * The lifestyle the preferences stand for: the default lifestyle level when one is stored, else
     * the lifestyle setting (HEALTH_CONNECT when the lifestyle is synced), else MOSTLY_SITTING, the
     * default the sync use case falls back to.
     */
    fun toLifestyleLevel(prefs: ExercisePreferences): LifeStyle =
        prefs.defaultLifestyleLevelEnum ?: prefs.lifestyleSettingEnum ?: LifeStyle.MOSTLY_SITTING
}
