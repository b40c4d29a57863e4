/*
 * Builds an ActivityLevelUIState from the user's stored exercise preferences, premium flag and
 * gender, and hands it to the view model in one call.
 */
package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.exercise.search.HealthConnectViewModel
import app.meal.Gender
import app.notifications4.ViewExtensions

class ActivityLevelStateBuilder(
    private val user: User,
    private val uiState: HealthConnectViewModel
) {
    fun build() {
        // checkNotNull throws IllegalStateException when the user has no preferences, so build
        // must only run once they are loaded.
        val prefs = checkNotNull(user.preferences).exercisePreferences

        val exercise = ExerciseSettingsScreen.toExerciseLevel(prefs)
        val lifestyle = ExerciseSettingsScreen.toLifestyleLevel(prefs)
        val isPremium = user.isPremium
        val isMale = user.genderEnum == Gender.MALE
        // The UI state receives the result of deepCopySerializable, not prefs itself, while both
        // level options are derived from prefs.
        val preferenceCopy = ViewExtensions.deepCopySerializable(prefs)

        uiState.updateExercisePreferences(
            ActivityLevelUIState(
                isPremium = isPremium,
                isMale = isMale,
                exerciseOption = exercise,
                lifestyleOption = lifestyle,
                exercisePreferences = preferenceCopy
            )
        )
    }
}
