/*
 * Sets the steps-preferences timestamp on the current user's preferences, saves them with the
 * current date, and then switches on the steps widget if it is listed as inactive.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferences
import java.util.Date

internal class UpdateStepsPreferencesCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val timestamp:Long
) {
    suspend operator fun invoke() {
        val user = viewModel.weightUseCase.getUserModel().toUser()
        // If stepsPreferences is null, a new StepsPreferences holding only the timestamp is
        // created. If preferences itself is null it stays null.
        val updatedUser = user.copy(
            preferences = user.preferences?.copy(
                stepsPreferences = user.preferences?.stepsPreferences?.copy(
                    timestamp = timestamp
                )?:StepsPreferences(
                    timestamp = timestamp
                )
            )
        )
        // With no preferences, nothing is saved and the widget is left unchanged.
        val preferences = updatedUser.preferences ?: return
        // The repository result is not checked, so the widget step below runs even if the save
        // failed.
        viewModel.preferencesRepository.updatePreferences(preferences, Date())

        // Turn the steps widget on if it is currently inactive
        viewModel.widgetsState.value.firstOrNull { it.widgetId == "steps" && !it.isActive }?.let {
            viewModel.setWidgetActive(
                widgetId = "steps",
                enabled = true
            )
        }
    }
}
