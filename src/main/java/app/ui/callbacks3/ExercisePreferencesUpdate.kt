/*
 * Runs when an exercise option is picked. It builds exercise preferences from the current UI state
 * and that option, then pushes an updated ActivityLevelUIState to the view model. Only when save
 * is true does it also pass the same preferences to saveExercisePreferences, together with the
 * save and dismiss callbacks, the user and the analytics logger.
 */
package app.ui.callbacks3

import app.exercise.search.HealthConnectViewModel
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.State

/** Selects an exercise option, updates the preferences and optionally saves them. */
class ExercisePreferencesUpdate(
    private val exercise: HealthConnectOption,
    private val exerciseViewModel: HealthConnectViewModel,
    private val save: Boolean,
    private val uiState: State<*>,
    private val onSaved: (ExercisePreferences) -> Unit,
    private val onDismiss: () -> Unit,
    private val user: User,
    private val sessionState: AnalyticsLogger,
) : () -> Unit {
    override fun invoke() {
        // Preferences are built once and reused for both the state update and the save, so both
        // receive the same object.
        val preferences = buildExercisePreferences(uiState = uiState, selectedOption = exercise)
        // uiState.value must be an ActivityLevelUIState or the cast throws; the copy sets the
        // option and its preferences in one step.
        exerciseViewModel.updateExercisePreferences(
            preferences = (uiState.value as ActivityLevelUIState).copy(exerciseOption = exercise, exercisePreferences = preferences)
        )
        if (save) {
            saveExercisePreferences(
                onSave = onSaved,
                exerciseViewModel = exerciseViewModel,
                onDismiss = onDismiss,
                user = user,
                analytics = sessionState,
                newPreferences = preferences,
                uiState = uiState,
            )
        }
    }
}
