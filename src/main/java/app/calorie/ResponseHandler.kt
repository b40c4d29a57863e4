/*
 * Sends the cycling setup through the dispatcher and updates the UI from the result, showing
 * progress while the call runs.
 */
package app.calorie
import com.dalrivo.technologies.Draleto.R

import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal suspend fun CalorieMacroViewModel.handleResponse() {
    // Close the confirmation and show progress while the request runs
    uiStateFlow.update {
        it.copy(
            isConfirmationVisible = false,
            isLoading = true,
            isSaving = true
        )
    }
    when (dispatcher.dispatch()) {
        is Response.Success<*> -> {
            val message = appContext.getString(R.string.calories_macros_enabled)
            timerHelper.show(message = message, type = SnackbarType.INFORMATION)
            // On success the whole state is rebuilt from defaults, keeping only isKj and the
            // tracking title, with a blank tracking label.
            uiStateFlow.update {
                CalorieMacroUiState(
                    isKj = it.isKj,
                    activeTrackingLabel = "",
                    activeTrackingTitle = it.activeTrackingTitle
                ).copy(isSaving = false)
            }
        }

        is Response.Error -> {
            // On error only the progress flags are cleared, and the confirmation stays closed.
            uiStateFlow.update { it.copy(isLoading = false, isSaving = false) }
        }
    }
}
