/*
 * Saves edited text for the memory note identified by noteId and reports the result in the user's
 * language, falling back to "EN". An error is logged and shown as a negative snackbar. Success
 * resets the settings dialog state, reloads the notes, and shows a positive snackbar.
 */
package app.coach2

import android.util.Log
import app.format.SnackbarType
import app.notifications4.createLocaleContextCopy
import app.ui.lambdas2.CoachUiStatus
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal class UpdateMemoryNoteLambda(
    private val viewModel: CoachChatViewModel,
    private val noteId: Long,
    private val noteText: String
) {
    suspend operator fun invoke() {
        val user = viewModel.authUseCase.repository.getUser()
        val lang = user?.language ?: "EN"
        val localizedContext = viewModel.appContext.createLocaleContextCopy(lang)

        when (val result = viewModel.chatRepositoryStore.repository.updateMemoryNote(noteId, noteText)) {
            is Response.Error -> {
                Log.e("CoachSettings", "Error updating memory note", result.failure)
                val errorMessage = localizedContext.getString(R.string.default_error_message)
                viewModel.snackbarChannel.show(errorMessage, SnackbarType.NEGATIVE)
            }
            is Response.Success<*> -> {
                // Unlike note creation, success here never sends a REFRESH chat action.
                viewModel.coachSettingsState.update { it.copy(dialogStatus = CoachUiStatus.IDLE, activeDialogTitle = "") }
                viewModel.fetchCoachNotes()
                val successMsg = localizedContext.getString(R.string.draleto_coach_settings_memory_edit_success)
                viewModel.snackbarChannel.show(successMsg, SnackbarType.POSITIVE)
            }
        }
    }
}
