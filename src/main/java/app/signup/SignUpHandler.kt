/*
 * Registers a new email account and completes the account setup that follows. The credential step,
 * the onboarding save and the setup steps after them run in sequence on the caller's coroutine,
 * and any exception ends the flow with an error result. Token and device ID fetches and the
 * backend sync run on separate IO coroutines. The handler keeps no state of its own. Tokens, mail,
 * provider and a pending invite are read from and written to the two injected preference stores.
 */
package app.signup

import android.content.Context
import android.util.Log
import app.holder.AuthMode
import app.holder.PriveRiaMetadataUseCase
import app.mealplan4.ConnectivityGate
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.RemoteParameterSync
import app.sync3.UserRepository2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * All constructor dependencies are read-only references. Each call to signUp works only through
 * them and its own locals.
 */
class SignUpHandler(
    private val authRepository: UserRepository2,
    private val facebookEvents: AnalyticsLogger,
    private val signUpRemote: AuthRepository,
    purchaseRepository: PurchaseRepository,
    private val onboardingRepository: FeedbackRepository,
    private val context: Context,
    private val sharedPreferencesBackup: SecurePreferences,
    private val sharedPreferencesDraleto: AppPreferences,
    private val appSettings: ConnectivityGate,
    private val userSyncManager: RemoteParameterSync,
    private val eventTracker: DailyRecordSync,
    private val priveRiaRepository: PriveRiaMetadataUseCase
) {
    /**
     * Returns Success(true) only when every step through finishSignUp finishes without throwing.
     * Any exception is recorded in Crashlytics and returned as Response.Error.
     */
    suspend fun signUp(
        email: String,
        plainPassword: String,
        userLastData: OnBoardingUserLastData,
        onBoardingCompleteData: OnBoardingCompleteData
    ): Response<Boolean> {
        try {
            val startTime = System.currentTimeMillis()

            // An Error here is thrown, so no later step runs and the outer catch returns that
            // failure.
            val userId = when (val signUpResponse = signUpRemote.signInWithEmailUid(email, plainPassword)) {
                is Response.Success -> signUpResponse.data
                is Response.Error -> throw signUpResponse.failure
            }

            // A failure while creating the user data does not stop the sign up
            val userResult = when (val createResponse = authRepository.createUserData(
                userId,
                userLastData,
                false,
                onBoardingCompleteData
            )) {
                is Response.Success<*> -> Response.Success(true)
                is Response.Error -> Response.Error(createResponse.failure)
            }

            // Unlike createUserData above, an Error from saving onboarding data aborts the whole
            // sign up.
            val onboardingCompleted = when (val onboardingResponse = authRepository.saveOnboardingData(
                userId,
                userLastData,
                onBoardingCompleteData
            )) {
                is Response.Success -> onboardingResponse.data
                is Response.Error -> throw onboardingResponse.failure
            }

            // Started at once so the token fetch overlaps the steps below. Its errors are caught
            // inside, so awaiting it later never throws.
            val fcmToken = CoroutineScope(Dispatchers.IO).async {
                try {
                    // A token already stored is kept; Firebase is asked for one only when the
                    // stored value is null or empty.
                    if (sharedPreferencesBackup.getFCMToken().isNullOrEmpty()) {
                        val newFcmToken = FirebaseMessaging.getInstance().token.await()
                        sharedPreferencesBackup.setFCMToken(newFcmToken)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            sharedPreferencesBackup.setMail(email.trim()) // Mail
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            // Reads the provider ID of the entry at index 1 of providerData. With no signed-in
            // user the chain yields null, and null is what gets stored.
            val googleProvider =
                firebaseUser?.providerData?.get(1)?.providerId // Obtener el proveedor
            sharedPreferencesBackup.setProvider(googleProvider)


            // The !! makes a missing user throw, which the outer catch turns into Response.Error.
            val currentUser = authRepository.getCurrentUser()!!
            facebookEvents.logUserProfileEvents(
                userId,
                currentUser,
                "email"
            )

            authRepository.syncUser(currentUser, "SignUpHandler")

            FirebaseCrashlytics.getInstance().setUserId(userId)

            // This job is launched without being awaited. Sign up goes on while the installation
            // ID is fetched and stored only if none is saved yet.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (sharedPreferencesBackup.getDeviceId().isNullOrEmpty()) {
                        val newDID = FirebaseInstallations.getInstance().id.await()
                        sharedPreferencesBackup.setDeviceId(newDID)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }


            val endTime = System.currentTimeMillis()
            // Example: with startTime 1000 and endTime 3450, this gives 2450 ms, so logSignUp
            // receives 2.45. The timing ends before the wait on the FCM job and the steps after
            // it.
            val signUpTimeMillis = endTime - startTime
            // Convert milliseconds to seconds
            val signUpTimeSeconds = signUpTimeMillis / 1000.0
            facebookEvents.logSignUp(signUpTimeSeconds)
            // Waiting here ensures the token fetch has finished, stored or failed, before the sync
            // coroutine below reads the token from preferences.
            fcmToken.await()
            authRepository.resetCaches()
            userSyncManager.applyReferralCodeAbTest(
                currentUser
            )


            // A TikTok tracking failure is only printed. It is not recorded and does not abort
            // sign up.
            try {
                val ttEvent =
                    TTBaseEvent.newBuilder("signUpTikTok", "")
                        .build()
                TikTokBusinessSdk.trackTTEvent(ttEvent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The FCM token and device ID are read from preferences when this coroutine runs. Send
            // failures are recorded but never reach the caller, because the result is already
            // decided.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val uid = authRepository.getUserId()
                    userSyncManager.syncFCMTokenToBackend(
                        uid = uid,
                        fcmToken = sharedPreferencesBackup.getFCMToken()
                    )
                    userSyncManager.sendDeviceIdToServer(
                        uid = uid,
                        deviceId = sharedPreferencesBackup.getDeviceId()
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }
            // handle associate this sign up with the requireJoinfamilyPlan

            // to do this we check the preference that store this information requireJoinPriveRiaByInviteCode != null and with
            // that info make the request to just asign that user to the requiere data
            if (sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode() != null) {
                // Both priveRiaId and inviteCode are required. If either is null, the !! throws
                // and the whole sign up returns an error.
                val requestId =
                    CreatePriveRiaMetadataRequest(
                        priveRiaId = sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                        inviteCode = sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!
                    )
                priveRiaRepository.handlePriveRiaMetadata(
                    requestId,
                    false,
                    authMode = AuthMode.SIGN_UP
                )
                // The pending invite is cleared only after handlePriveRiaMetadata returns, so a
                // throw above leaves it stored.
                sharedPreferencesDraleto.setRequireJoinPriveRiaByInviteCode(null)

            }
            Log.d("LOGINGTIME", signUpTimeSeconds.toString())

            // Reached only after every earlier step, including the invite handling, returned
            // normally.
            authRepository.finishSignUp()
            return Response.Success(true)
        } catch (e: Exception) {
            // This also catches the failures thrown above from Response.Error results, so the
            // caller always gets a Response and never an exception.
            FirebaseCrashlytics.getInstance().recordException(e) // Utilizando Crashlytics
            e.printStackTrace()
            return Response.Error(e)
        } catch (e: Failure) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    /** Marks in the app's preferences that the onboarding ended with an account. */
    fun markOnboardingCreated() = sharedPreferencesDraleto.markOnboardingCreated()
}
