package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl
import app.ui.lambdas2.CoachIntensity
import app.ui.lambdas2.CoachStateKey
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CoachSettings

/** Coach chat calls (messages, settings) through [repository]. */
class DraletoCoachUseCase(val repository: DraletoCoachRepositoryImpl) {

    /**
     * Saves the coach's [tone] and [intensity]; the server takes one setting a call, so the tone
     * is saved first and a failure there stops before the intensity. The answer is the settings
     * as the server holds them after both.
     */
    suspend fun updateCoachSettings(tone: CoachStateKey, intensity: CoachIntensity): Response<CoachSettings?> =
        when (val toneResponse = repository.updateCoachSettings("tone", tone.key)) {
            is Response.Error -> toneResponse
            is Response.Success -> repository.updateCoachSettings("intensity", intensity.key)
        }

    /** The coach's saved settings (tone and intensity), for FetchCoachSettings. */
    suspend fun getCoachSettings(): Response<CoachSettings?> = repository.getCoachSettings()
}
