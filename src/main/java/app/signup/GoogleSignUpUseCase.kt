/*
 * Completes sign-up from a Google credential. It exchanges the token for an account, stores the
 * mail and provider, creates the user record and its config, then tags crash and analytics reports
 * with the user id and logs sign-up events. Daily records sync in a parallel job that must finish
 * before the sign-up is marked complete, while the ChatBotGPT3 link setup and feedback sync are
 * launched and never awaited. A pending invite-code join saved in preferences is handled once and
 * then cleared, and any exception is recorded and returned as an error response.
 */
package app.signup

import android.content.Context
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import com.facebook.appevents.m_2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.holder.PriveRiaMetadataUseCase
import app.holder.AuthMode
import app.mealplan4.ConnectivityGate
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.RemoteParameterSync
import app.sync3.UserRepository2
import app.paywall.PaywallShareDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GoogleSignUpUseCase(
    private val authRepository: UserRepository2,
    private val analytics: AnalyticsLogger,
    private val userRepository: AuthRepository,
    purchaseRepository: PurchaseRepository,
    val localDataSource: FeedbackRepository,
    val context: Context,
    private val backupPreferences: SecurePreferences,
    private val draletoPreferences: AppPreferences,
    val settingsRepository: ConnectivityGate,
    private val userSyncService: RemoteParameterSync,
    private val priveRiaRepository: PriveRiaMetadataUseCase,
    val sessionManager: DailyRecordSync,
    paywallShareDataRepository: PaywallShareDataRepository
) {

    /**
     * Returns Success(true) only when every awaited step finishes without throwing. The token
     * sign-in, config setup and current-user lookup each turn a failure into an exception, so one
     * catch handles them all.
     */
    suspend fun signUpWithGoogle(
        idToken: String,
        onBoardingUserLastData: OnBoardingUserLastData,
        onboardingCompleteData: OnBoardingCompleteData
    ): Response<Boolean> {
        return try {
            // Start time for the sign-up duration logged further down.
            val userNewStartTime: Long = System.currentTimeMillis()

            val userFire = when(val response = userRepository.signInWithEmailPassword(idToken)){
                is Response.Success ->{
                    response.data
                }
                is Response.Error -> throw response.failure
            }

            // A null account gives an empty id and email instead of stopping here, so the later
            // calls receive empty strings.
            val userId = userFire?.uid ?: ""
            val email = userFire?.email ?: ""
            // Each !! throws if that level of the onboarding data is null, and the outer catch
            // then reports it as an authentication error.
            onBoardingUserLastData.scaleData!!.foodData!!.activityData!!.personalData!!.email = email

            // Null when the account or its provider list is null.
            val provider = userFire?.providerData?.get(1)?.providerId

            backupPreferences.setMail(email.trim())
            backupPreferences.setProvider(provider)
            Log.d("GOOGLE SIGN UP", "provider -> ${backupPreferences.getProvider()}")
            Log.d("GOOGLE SIGN UP", "userId -> ${userId}")

            // The outcome of this call is not checked; a failure here does not stop the sign-up.
            when(val response = authRepository.createUser(userId,onBoardingUserLastData,false,onboardingCompleteData)){
                is Response.Success<*> ->{
                    Response.Success(true)
                }
                is Response.Error -> Response.Error(response.failure)
            }

            // Unlike createUser above, a config failure is rethrown and ends the sign-up.
            val responseConfig = authRepository.setUpUserConfig(userId, onBoardingUserLastData, onboardingCompleteData)
            when(responseConfig){
                is Response.Success ->{
                    responseConfig.data
                }
                is Response.Error -> throw responseConfig.failure
            }

            // Started before the analytics steps so the sync runs alongside them. Its own catch
            // keeps a sync exception from surfacing at the await below.
            val dailyRecordsJob = CoroutineScope(Dispatchers.IO).async {
                try {
                    sessionManager.syncDailyRecords()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            FirebaseCrashlytics.getInstance().setUserId(userId)
            FirebaseAnalytics.getInstance(context).setUserId(userId)

            // Throws if no current user is available, which ends the sign-up through the outer
            // catch.
            val user: User = authRepository.getCurrentUser()!!

            analytics.logUserProfileEvents(user.userID, user, "google")

            authRepository.updateUser(user, "GoogleSignUpUseCase")
            // Runs in a new scope that is never awaited, so it may still be running after this
            // method returns and is not cancelled with the caller.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    ChatBotGPT3.getInstance().setDefaultInitialLinks()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Elapsed time in seconds: 4500 ms gives 4.5.
            analytics.logSignUp(((System.currentTimeMillis() - userNewStartTime) / 1000.0))
            // A tracking failure is swallowed so it cannot fail the sign-up.
            try {
                val event = TTBaseEvent.newBuilder("signUpTikTok", "").build()
                TikTokBusinessSdk.trackTTEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The sign-up is marked complete only after the daily record sync has ended.
            dailyRecordsJob.await()


            authRepository.markSignUpCompleted()

            userSyncService.applyReferralCodeAbTest(user)

            // The stored invite needs a non-null priveRiaId and inviteCode, or the !! below
            // throws.
            if(draletoPreferences.getRequireJoinPriveRiaByInviteCode() != null){
                priveRiaRepository
                    .handlePriveRiaMetadata(
                        metadataRequest = CreatePriveRiaMetadataRequest(
                            priveRiaId = draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                            inviteCode = draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!
                        ),
                        isPremiumFlow = false,
                        authMode = AuthMode.SIGN_UP
                    )
                // Cleared only after handling succeeds. If handlePriveRiaMetadata throws, the
                // invite stays stored and the method returns an error.
                draletoPreferences.setRequireJoinPriveRiaByInviteCode(null)
            }

            // Fire-and-forget like the link setup above, so feedback sync errors never reach the
            // caller.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    localDataSource.syncFeedback()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            authRepository.syncAfterSignUp()

            Response.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // A null exception message becomes the text "null" in the failure.
            return Response.Error(Failure.AuthentifationError(e.message.toString()))
        } catch (e: Failure) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return Response.Error(e)
        }
    }
}
