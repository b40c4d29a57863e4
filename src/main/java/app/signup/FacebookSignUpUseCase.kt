/*
 * Signs a user up from a Facebook access token, returning Response.Success(true) or
 * Response.Error. It logs in to get a user id, updates the profile, saves onboarding data and tags
 * Crashlytics and Analytics with that id. It then loads purchase history, calls removeGaidUser,
 * logs a profile event, syncs the user, waits for connectivity and marks onboarding complete. An
 * exception from any step ends the flow in the catch blocks.
 */
package app.signup

import android.content.Context
import android.util.Log
import com.facebook.AccessToken
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import app.mealplan4.ConnectivityGate
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FacebookSignUpUseCase(
    private val userRepository: UserRepository2,
    private val socialAccountRepository: AnalyticsLogger,
    private val loginSource: AuthRepository,
    private val sessionStore: PurchaseRepository,
    private val syncManager: FeedbackRepository,
    private val context: Context,
    private val connectivityGate: ConnectivityGate,
) {

    suspend fun signUpWithFacebook(
        fbSession: AccessToken, email: String,
        last_data: OnBoardingUserLastData,
        complete_data: OnBoardingCompleteData,
    ): Response<Boolean> {
        return try {
            // An Error response is thrown so that the catch blocks below turn it into the returned
            // Response.Error.
            val userId = when (val result = loginSource.loginWithFacebookToken(fbSession, email, last_data)) {
                is Response.Success -> result.data
                is Response.Error -> throw result.failure
            }

            Log.d("FACEBOOK SIGN UP","userId -> $userId")

            when (val result = userRepository.updateUserProfile(userId,last_data,false,complete_data)) {
                is Response.Success<*> -> Response.Success(true)
                is Response.Error -> Response.Error(result.failure)
            }
            // An Error here throws, so the analytics ids and all later steps are skipped.
            when (val result =  userRepository.saveOnBoardingData(userId,last_data,complete_data)) {
                is Response.Success -> result.data
                is Response.Error -> throw result.failure
            }

            // Crash reporting & analytics user id
            FirebaseCrashlytics.getInstance().setUserId(userId)
            FirebaseAnalytics.getInstance(context).setUserId(userId)

            sessionStore.loadPurchaseHistory()
            syncManager.removeGaidUser()

            // The user may be null, so the event's userId comes from user?.userID rather than the
            // login id.
            val user = userRepository.getCurrentUser()
            socialAccountRepository.logUserProfileEvents(
                userId = user?.userID, user=user, action = "fb"
            )

            userRepository.syncUserData(user)
            // Onboarding is marked complete only after waitForConnection(true) returns.
            connectivityGate.waitForConnection(true)
            userRepository.markOnboardingComplete()

            Response.Success(true)
        } catch (e: java.lang.Exception) {
            // The message becomes an AuthentifationError; a null message turns into the text
            // "null" through toString().
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(
                Failure.AuthentifationError(
                    customMessage = e.message.toString()
                )
            )
        } catch (e: Failure) {
            // A Failure is returned unchanged inside the Error, keeping its own type.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
