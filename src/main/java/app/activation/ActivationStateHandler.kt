/*
 * Moves the current user from an early activation state into the setup moment.
 * handleActivationState reads the user and fills a missing useCase from the user document. For
 * planner users it then sets activationState to "setupMoment", saves the user and logs analytics.
 * The fields it gathers are written in one updateUserFields call at the end, and any exception is
 * printed and swallowed.
 */
package app.activation

import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import java.util.Date

class ActivationStateHandler(
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    sharedPreferencesDraleto: AppPreferences,
    feedbackRepository: FeedbackRepository,
    dailyRecordRepository: DailyRecordRepository2
) {

    /**
     * Filled by handleActivationState and never cleared, so entries from an earlier call on the
     * same instance are written again by later calls.
     */
    private val activationParams: HashMap<String, Any?> = HashMap()

    suspend fun handleActivationState() {
        try {
            // With no current user, or one that is not a User, this throws; the catch below prints
            // it and nothing is saved.
            val user = userRepository.getCurrentUser()!! as User
            // Only users that have not yet passed the sign-up stage move on to the setup moment.
            if ((user.activationState == null || user.activationState == "undefined" || user.activationState == "signedUp") && user.activationState != "ahaMoment" && user.activationState != "habitMoment") {

                println("activation state -> setup moment, userCase = ${user.useCase}")

                if (user.useCase == null) {
                    val fetchedUseCase = when (val userDocResult =
                        userRepository.fetchUserDocument(user.userID)) {
                        is Response.Success ->
                            userDocResult.data.data?.get("useCase")?.toString()
                        is Response.Error -> null
                    }
                    user.useCase = fetchedUseCase ?: "undefined"
                    userRepository.updateUser(
                        user,
                        "SetActivationStateSetupMomentMealPlanUseCase_1"
                    )
                    val useCase = user.useCase
                    activationParams["useCase"] =
                        if (useCase.isNullOrEmpty()) "undefined" else useCase
                    analytics.logActivationState("undefined")
                }

                // The useCase fetched above counts here, so a user whose document says "planner"
                // reaches the setup moment in the same call.
                if (user.useCase == "planner") {
                    println("logActivationState -> setupMoment")
                    activationParams["activationState"] =
                        "setupMoment"
                    activationParams["setupMomentTimeStamp"] =
                        Date()
                    user.activationState = "setupMoment"
                    userRepository.updateUser(
                        user,
                        "SetActivationStateSetupMomentMealPlanUseCase_2"
                    )
                    analytics.logActivationState("setupMoment")
                    analytics.logSetStateSetup("planner")
                }

                // A user whose useCase was already set to something other than "planner" adds
                // nothing here, so no write happens unless an earlier call left entries.
                if (activationParams.isNotEmpty()) {
                    userRepository.updateUserFields(activationParams, false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
