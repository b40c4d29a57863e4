/*
 * Wraps saveExercisePreferences as a no-argument callback, forwarding the captured save and
 * dismiss callbacks, view model, user, analytics logger and UI state. newPreferences is null in
 * both branches, unlike ExercisePreferencesUpdate, which passes the preferences it has just built.
 */
package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.exercise.search.HealthConnectViewModel
import app.sync3.AnalyticsLogger
import androidx.compose.runtime.State

/** Saves the exercise preferences without passing new preferences. */
class ExerciseSaveCallback(
    private val onSave: (ExercisePreferences) -> Unit,
    private val exerciseViewModel: HealthConnectViewModel,
    private val onDismiss: () -> Unit,
    private val user: User,
    private val analytics: AnalyticsLogger,
    private val uiState: State<*>,
    private val index: Int,
) : () -> Unit {
    /**
     * Every index value, negative ones included, lands in one of the two branches.
     */
    override fun invoke() {
        when (index) {
            0 -> saveExercisePreferences(
                onSave = onSave,
                exerciseViewModel = exerciseViewModel,
                onDismiss = onDismiss,
                user = user,
                analytics = analytics,
                uiState = uiState,
                newPreferences = null,
            )
            else -> saveExercisePreferences(
                onSave = onSave,
                exerciseViewModel = exerciseViewModel,
                onDismiss = onDismiss,
                user = user,
                analytics = analytics,
                uiState = uiState,
                newPreferences = null,
            )
        }
    }
}
