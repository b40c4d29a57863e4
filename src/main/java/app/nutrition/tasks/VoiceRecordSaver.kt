/*
 * Sends a voice recording with the selected meal type inside a LiveData builder, after bumping a
 * stored intent count and marking the voice feature used, then emits the response. Success also
 * clears the error and records the response.
 */
package app.nutrition.tasks

import androidx.lifecycle.LiveDataScope
import app.nutrition.analytics.Features
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.io.File
import java.util.Date

/** Sends a voice recording to the repository and emits the response. */
class VoiceRecordSaver(
    private val viewModel: DailyRecordsSyncSource,
    private val audioFile: File,
    private val items: List<*>,
    private val date: Date?,
    private val flag: Boolean,
    private val tags: ArrayList<*>,
    private val text: String?,
    private val record: DailyRecord?
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<*>>) {
        val mealType = viewModel.selectedMealType.value
        // Count this voice intent
        val preferences = viewModel.preferencesStore.preferences
        // A missing key reads as 0, so the first run stores 1; the count rises even if the send
        // fails.
        val current = preferences.prefs.getInt("TALLARIA_VOICE_INTENTS", 0) + 1
        BundleUtils.putInt(preferences.prefs, "TALLARIA_VOICE_INTENTS", current)
        viewModel.preferencesStore.featureTracker.markFeatureUsed(Features.VOICE)
        val response = viewModel.preferencesStore.repository.sendVoiceRecording(
            audioFile, date, mealType, flag, tags, text, record
        )

        // Kept on failure as well as success.
        viewModel.tallariaFile = audioFile

        if (response is Response.Success) {
            viewModel.lastError.value = null
            viewModel.lastResponse.value = response
            // Only a null value becomes false; an existing true stays.
            viewModel.isFromTutorialFlow.compareAndSet(null, false)
        }

        scope.emit(response)
    }
}
