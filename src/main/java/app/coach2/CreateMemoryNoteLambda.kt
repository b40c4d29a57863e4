/*
 * Creates a memory note and reports the outcome in the user's language, with "EN" when no user is
 * stored. On error it logs the failure and shows a negative snackbar. On success it resets the
 * settings dialog state, reloads the notes, and shows a positive snackbar.
 */
package app.coach2

import android.util.Log
import app.format.SnackbarType
import app.notifications4.createLocaleContextCopy
import app.ui.lambdas2.CoachUiStatus
import app.ui.lambdas2.ChatActionType
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal class CreateMemoryNoteLambda(private val viewModel: CoachChatViewModel, private val noteText: String) {
    suspend operator fun invoke() {
        val user = viewModel.authUseCase.repository.getUser()
        val lang = user?.language ?: "EN"
        val localizedContext = viewModel.appContext.createLocaleContextCopy(lang)

        // Captured before the create call, because the count may change once the notes are
        // refetched. Example: a count of 0 makes success send a REFRESH chat action, while a count
        // of 3 does not.
        val wasEmpty = viewModel.coachSettingsState.value.totalMemoryCount == 0

        when (val result = viewModel.mealNotificationUseCase.repository.createNote(noteText)) {
            is Response.Error -> {
                Log.e("CoachSettings", "Error creating memory note", result.failure)
                val errorMessage = localizedContext.getString(R.string.default_error_message)
                viewModel.snackbarChannel.show(errorMessage, SnackbarType.NEGATIVE)
            }
            is Response.Success<*> -> {
                viewModel.coachSettingsState.update { it.copy(dialogStatus = CoachUiStatus.IDLE, activeDialogTitle = "") }
                // The notes are reloaded before the snackbar, so the list refresh is started even
                // if showing the message suspends.
                viewModel.fetchCoachNotes()
                if (wasEmpty) viewModel.geminiActionChannel.trySend(ChatActionType.REFRESH)
                val successMsg = localizedContext.getString(R.string.draleto_coach_settings_memory_create_success)
                viewModel.snackbarChannel.show(successMsg, SnackbarType.POSITIVE)
            }
        }
    }
}
