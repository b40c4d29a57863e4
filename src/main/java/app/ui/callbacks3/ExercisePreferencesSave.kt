package app.ui.callbacks3

import androidx.compose.runtime.State
import app.exercise.search.HealthConnectViewModel
import app.meal.ExerciseLevel
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The activity level screen's preferences with [selectedOption] as the chosen exercise level: a copy
 * of the screen's [ActivityLevelUIState.exercisePreferences] that [ExerciseSettingsScreen.toExerciseLevel]
 * reads back as the option ("Sync" for Health Connect, "Apagado" for no exercise level, else the
 * easy setting with the option's code 1 to 5, as [ActivityLevelMapper.exerciseOptionFromCode] reads it).
 * Guess: the other fields stay as they are (as [buildLifestylePreferences]).
 */
fun buildExercisePreferences(uiState: State<*>, selectedOption: HealthConnectOption): ExercisePreferences {
    val preferences = (uiState.value as ActivityLevelUIState).exercisePreferences
    return when (selectedOption) {
        HealthConnectOption.HEALTH_CONNECT -> preferences.copy(setting = ExerciseLevel.SYNC.value)
        HealthConnectOption.DONT_USE_EXERCISE_LEVEL -> preferences.copy(setting = "Apagado", phyisicalActivityLevel = -1)
        HealthConnectOption.DONT_EXERCISE -> preferences.copy(setting = ExerciseLevel.EASY.value, phyisicalActivityLevel = 1)
        HealthConnectOption.DAYS_1_2 -> preferences.copy(setting = ExerciseLevel.EASY.value, phyisicalActivityLevel = 2)
        HealthConnectOption.DAYS_3_4 -> preferences.copy(setting = ExerciseLevel.EASY.value, phyisicalActivityLevel = 3)
        HealthConnectOption.DAYS_5_6 -> preferences.copy(setting = ExerciseLevel.EASY.value, phyisicalActivityLevel = 4)
        HealthConnectOption.DAILY -> preferences.copy(setting = ExerciseLevel.EASY.value, phyisicalActivityLevel = 5)
    }
}

/**
 * Saves an exercise level choice of the activity level screen ([ExercisePreferencesUpdate],
 * [ExerciseSaveCallback]): hands the preferences to [onSave], the screen's save, then closes with
 * [onDismiss]. Without [newPreferences] the screen's current preferences are saved. Guess: the save
 * itself is the caller's (as [saveLifestylePreferences]); [exerciseViewModel], [user] and [analytics]
 * are not read.
 */
@Suppress("UNUSED_PARAMETER")
fun saveExercisePreferences(
    onSave: (ExercisePreferences) -> Unit,
    exerciseViewModel: HealthConnectViewModel,
    onDismiss: () -> Unit,
    user: User,
    analytics: AnalyticsLogger,
    uiState: State<*>,
    newPreferences: ExercisePreferences?,
) {
    onSave(newPreferences ?: (uiState.value as ActivityLevelUIState).exercisePreferences)
    onDismiss()
}
