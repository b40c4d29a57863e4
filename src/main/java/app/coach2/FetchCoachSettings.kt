/*
 * Loads coach settings through the view model's sync use case and applies them to shared state. An
 * error is logged and reported as a negative snackbar. A success copies the returned tone and
 * intensity into coachSettingsState, then requests the coach notes.
 */
package app.coach2

import android.util.Log
import app.format.SnackbarType
import app.format.ToastController
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class FetchCoachSettings(private val viewModel: CoachChatViewModel) {

    suspend fun run() {
        when (val response = viewModel.coachSyncUseCase.getCoachSettings() ) {
            is Response.Error -> {
                Log.e("CoachSettings", "Error fetching coach settings", response.failure)
                val currentUser= viewModel.authUseCase.getCurrentUser()
                viewModel.appContext.let {
                    // A missing user or language falls back to "EN", so the error message can
                    // always be resolved.
                    val curentLang= currentUser?.language?:"EN"
                    // The string is read from a context built for curentLang, so the snackbar
                    // follows the user's language setting.
                    val context= createLocaleContextCopy(it,  curentLang)
                    val lang= context.getString(R.string.error_verify_msg)
                    ToastController.show(viewModel.snackbarChannel, lang, SnackbarType.NEGATIVE)
                }
            }
            is Response.Success -> {
                response.data?.let {
                    viewModel.coachSettingsState.update { currentState ->
                        val (tone, intensity) = it.toPairToneIntensity()
                        currentState.copy(
                            selectedTone = tone,
                            selectedIntensity = intensity
                        )
                    }
                }
                // This runs on every Success, even when data is null, so notes are fetched whether
                // or not settings were applied.
                viewModel.fetchCoachNotes()
            }
        }
    }
}
