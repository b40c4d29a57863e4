/*
 * Moves the current user into the "ahaMoment" activation state, but only while they are still in
 * an early state: null, "undefined", "signedUp" or "setupMoment". If the user has no use case, it
 * fetches one, falls back to "undefined", saves it locally and queues it for sync. It then saves
 * and logs the new state, sets the first-log-day preference, sends a cancel-mailing request,
 * starts a background tracking update and finally pushes the queued fields. Any exception,
 * including a missing current user, is caught and printed, so callers never see a failure.
 */
package app.activation

import app.meal.AhaBenefitKeys
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.FeedbackRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AhaMomentActivationManager(
    private val activationStateRepository: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences,
    private val activationTrackingRepository: NotificationSchedulerImpl,
    private val ahaBenefitsRepository: FeedbackRepository,
) {
    /**
     * Fields gathered during a call and sent together at the end; nothing in this class clears the
     * map between calls.
     */
    private val pendingUpdates = HashMap<String, Any>()

    suspend fun updateAhaMomentActivation() {
        val trackCalories = "trackCalories"
        try {
            // The !! throws when there is no current user, and the catch below turns that into a
            // silent return.
            val user = userRepository.getCurrentUser()!!
            // Check activation state
            if (user.activationState !in listOf(
                    null, "undefined", "signedUp", "setupMoment"
                )
            ) {
                return
            }

            if (user.activationState == "habitMoment") return

            println("activation state -> aha moment, userCase = ${user.useCase}")
            // Get user's use case if not set
            if (user.useCase == null) {
                val useCaseResponse = userRepository.fetchUseCase(user.userID)
                val useCase = when (useCaseResponse) {
                    is Response.Success -> {
                        // If toMap returns null, useCase ends up null and falls back to
                        // "undefined" below.
                        val map = useCaseResponse.data.toMap()
                        map?.get("useCase")?.toString()
                    }
                    is Response.Error -> {
                        // On error, fall back to the default value
                        null
                    }
                }
                user.useCase = useCase ?: "undefined"
                userRepository.saveUserState(user, "SetActivationAhaMomentUseCase_1")
                // The pending sync sends the same use case that was saved locally.
                pendingUpdates["useCase"] = useCase ?: "undefined"
                activationStateRepository.logActivationState("undefined")
            }
            // Both paths reach this point; the queue now holds activationState, plus useCase when
            // it was just fetched.
            pendingUpdates["activationState"] = "ahaMoment"
            user.activationState = "ahaMoment"
            userRepository.saveUserState(user, "SetActivationAhaMomentUseCase_2")
            activationStateRepository.logActivationState("ahaMoment")
            // Only "trackCalories" is logged as it is; any other use case, including "undefined",
            // is logged as "planner".
            activationStateRepository.logSetStateAha(
                if (user.useCase != trackCalories) "planner" else trackCalories
            )

            sharedPreferencesDraleto.setSetFirstLogDay()
            AhaBenefitKeys.foodSubcategoryParser

            ahaBenefitsRepository.sendCancelMailing("AhaLorviViaBenefits")

            // This runs on a new scope that is not tied to the caller, so this method does not
            // wait for it and its errors are not caught here.
            CoroutineScope(Dispatchers.IO).launch {
                activationTrackingRepository.updateAhaMomentActivation()
            }

            if (pendingUpdates.isNotEmpty()) {
                userRepository.syncPendingUpdates(pendingUpdates, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
