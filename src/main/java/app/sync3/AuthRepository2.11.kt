package app.sync3

import app.core.CompositeDelegate
import app.errors.ResponseFactory
import app.format.SupportHelper
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.permission.UserSession
import app.tallaria.SendResultsFeedbackRequest
import app.transport.ListFieldValue
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository2 @Inject constructor(
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val connectivityChecker: SupportHelper,
    private val userServices: UserServices,
    private val regularItemsServices: RegularItemsServices,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore2: AppPreferences,
    private val analyticsLogger: DraletoAnalyticsManager
) {

    /**
     * Uploads the audio first, then either stores its URL on the pending feedback or sends it at
     * once; the uploaded URL is returned either way.
     */
    suspend fun saveVoiceRecording(
        audioFile: File,
        coachId: String,
        userCho: String,
        sync: Boolean,
        transcript: String,
    ): String {
        val audioUrl = uploadTallariaAudioFile(audioFile, coachId, userCho)
        // When no feedback is pending, pendingFeedback stays null and the URL is only returned.
        if (!sync) {
            // Attach the recording to the pending feedback instead of sending it now
            UserSession.pendingFeedback = UserSession.pendingFeedback?.copy(
                tallariaVoiceAudioUrl = audioUrl,
                transcription = transcript
            )
        } else {
            // Only the URL, transcript and coach vary here; accountType, state and the empty
            // userID are fixed.
            val feedbackRequest = SendResultsFeedbackRequest(
                accountType = "Voice",
                state = -1,
                userID = "",
                tallariaVoiceAudioUrl = audioUrl,
                transcription = transcript,
                coachID = coachId
            )
            sendErrorLog(feedbackRequest)
        }
        return audioUrl
    }

    /**
     * Any exception, including a failed user load, becomes a failure response instead of
     * propagating.
     */
    suspend fun updateCustomServing(customServing: CustomServing): Response<Boolean>? {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            regularItemsServices.updateCustomServing(
                user.getUserID(), customServing.getDocumentID(), customServing.toHashMap()
            )
            return Response.Success(true)
        } catch (e: Exception) {
            return ResponseFactory.failure(e)
        }
    }

    /**
     * Failures are only printed, so callers never learn whether the update happened.
     */
    suspend fun updateUsedFeatures(feature: String) {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            // Only the usedFeatures field is sent, wrapped as a one-element list.
            val usedFeatures = hashMapOf<String, Any>("usedFeatures" to ListFieldValue(listOf(feature)))
            userServices.updateUserInFirebase(user.getUserID(), usedFeatures)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
