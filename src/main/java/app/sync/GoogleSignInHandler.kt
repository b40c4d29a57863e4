package app.sync

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.dailyrecord2.AppHelpers
import app.holder.AuthMode
import app.holder.PriveRiaMetadataUseCase
import app.mealplan4.PremiumPaymentManager
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.coroutines.fetchPage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import account2.PremiumUseCase

/**
 * Signs a user in with a Google id token, then loads their account, recent daily records and any
 * pending family-plan invite into local storage. The constructor parameter names do not follow
 * their types: dailyRecordSync holds the AnalyticsLogger and dailyRecordRepository holds the
 * DailyRecordSync.
 */
class GoogleSignInHandler(
        val userRepository: UserRepository2,
        private val authRepository: AuthRepository,
private val dailyRecordSync: AnalyticsLogger,
private val dailyRecordRepository: DailyRecordSync,
        private val sharedPreferencesDraleto: AppPreferences,
private val dailyRecordStore: DailyRecordRepository2,
        private val firebaseAnalytics: FirebaseAnalytics,
        private val dailyRecordProcessor: CaloriesAndMacrosValidator,
        private val sharedPreferencesBackup: SecurePreferences,
        premiumUseCase: PremiumUseCase,
val appDataService: PremiumPaymentManager,
private val priveRiaRepository: PriveRiaMetadataUseCase,
        val context:Context,
) {
    /** The app preferences and the family-plan use case, under the names that OnboardingPriveRiaSync reads. */
    internal val draletoPreferences: AppPreferences get() = sharedPreferencesDraleto
    internal val family_plan_repository: PriveRiaMetadataUseCase get() = priveRiaRepository
    /** The analytics logger under the name BackupUserDataAction reads. */
    internal val analytics: AnalyticsLogger get() = dailyRecordSync

    /**
     * Runs every step in order inside one try, so any thrown Failure or Exception ends the sign-in
     * and comes back as Response.Error rather than propagating. Success(true) is returned only
     * after the invite step at the end.
     */
    suspend fun signInWithGoogle(
            application: Application,
            idToken: String,
            flowIntroFull: Boolean,
            email: String
    ): Response<Boolean> {
        return try {
            // startSign is used both for the TOTAL LOGIN log and for saveSignInDuration, which
            // stores whole seconds: 4,700 ms becomes 4.
            val startSign = System.currentTimeMillis()
            firebaseAnalytics.logEvent("SignInGooglePreviousTokenGoogle", Bundle().apply { putString("correo", email) })
            // The fetched-all-records flag is cleared before any data is loaded, so the session
            // starts in the not-yet-fetched state.
            sharedPreferencesDraleto.setAllDailyrecordsFetched(false)

            // The id token goes to signInWithEmailPassword. On DataNotFound the stored Google auth
            // is deleted before the failure is rethrown, and the catch below returns it unchanged.
            val authResult = authRepository.signInWithEmailPassword(idToken)
            val firebaseUser = when(authResult) {
                is Response.Success -> authResult.data
                is Response.Error -> {
                    println("ERRRR " +authResult.failure)

                    if (authResult.failure is Failure.DataNotFound){
                        authRepository.deleteGoogleAuth()
                    }
                    throw authResult.failure
                }
            }
            val userId = firebaseUser?.uid ?: ""

            // firebaseUser is nullable here, so the uid, creation timestamp and provider reads all
            // go through safe calls.
            val userCreationTimestamp = firebaseUser?.metadata?.creationTimestamp
            FirebaseCrashlytics.getInstance().setUserId(userId)
            FirebaseAnalytics.getInstance(context).setUserId(userId)

            Log.d("checkPremium_start",Date().toString())

            firebaseAnalytics.logEvent("SignEmailPremiumFetchOferring", Bundle())
            var startFetchQonversion = System.currentTimeMillis()

            // The onboarding sync is launched in GlobalScope on the IO dispatcher and is not
            // awaited. Sign-in continues at once, and the sync's outcome never reaches the
            // returned Response.
            GlobalScope.launch(Dispatchers.IO,
                    block = { this@GoogleSignInHandler.OnboardingPriveRiaSync(application) }
            )

            // This elapsed time covers only the launch call, not the onboarding sync itself.
            Log.d("SyncDailyRecord","Qonversion = ${System.currentTimeMillis()-startFetchQonversion}")

            firebaseAnalytics.logEvent("SignInGoogleFetchDataBefore", Bundle())
            // fetchPage loads the user for the "google" provider. Its success value is ignored;
            // the call matters because it saves the user that getCurrentUser reads next. An error
            // is handled the same way as a failed authentication.
            val qonversionResult = fetchPage(userRepository, userId,"google", flowIntroFull, userCreationTimestamp,false,emptyList(),emptyList())
            when (qonversionResult) {
                is Response.Success -> qonversionResult.data
                is Response.Error -> {
                    if (qonversionResult.failure is Failure.DataNotFound){
                        authRepository.deleteGoogleAuth()
                    }
                    throw qonversionResult.failure
                }
            }
            firebaseAnalytics.logEvent("SignInGoogleUserRelations", Bundle())
            // If no user was stored, a RoomDatabaseError is thrown and returned as a Failure.
            val userData = userRepository.getCurrentUser() ?: throw Failure.RoomDatabaseError("No  se ha guardado el usuario correctamente")
            firebaseAnalytics.logEvent("SignInGoogleFetch30DailyRecords", Bundle())

            // Actualizar preferencias
            sharedPreferencesBackup.setMail(userData.email.trim())
            // The provider id is taken from the entry at index 1 of providerData, and null is
            // stored when the user or its list is null.
            sharedPreferencesBackup.setProvider(firebaseUser?.providerData?.get(1)?.providerId)

            var startFetch30DaysBefore = System.currentTimeMillis()

            val response = dailyRecordRepository.fetchAndUpdateDailyRecordsSince30DaysBefore()

            // A failed 30-day record fetch is only logged, and sign-in carries on with whatever
            // records are stored.
            if (response is Response.Error){
                Log.e("Firebasado","fail",response.failure)
            }
            firebaseAnalytics.logEvent("SignInGoogleFetchDailyRecord", Bundle())
            // Today's record is read with errors mapped to null, and it is validated against the
            // user only when it exists.
            val todayDailyRecord = dailyRecordStore.getDailyRecord(Date()).let { response ->
                when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> null
                }
            }
            firebaseAnalytics.logEvent("fetchDailyRecordsAfter", Bundle())

            todayDailyRecord?.let { dailyRecordProcessor.validateIntegrity(it, userData) }

            Log.d("SyncDailyRecord","startFetch30DaysBefore : ${System.currentTimeMillis()-startFetch30DaysBefore}")
            dailyRecordSync.updatePremiumStatus(userData.isPremium)

            // Today's record is read again after validation. If none exists,
            // AppHelpers.fetchDailyRecord is called with a source tag, and its response is only
            // checked for Success.
            val dailyRecord = dailyRecordStore.getDailyRecord(Date()).let { response ->
                when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> null
                }
            }

            if (dailyRecord == null){
                val dailyRecordResponse = AppHelpers.fetchDailyRecord(
                    dailyRecordStore,
                    Date(),
                    null,
                    "sign_in_google_initial_daily_record"
                )
                if (dailyRecordResponse is Response.Success) {
                    (dailyRecordResponse.data as ResponseDailyRecordGenerated).dailyRecord
                }
            }
            // The user was already found at the earlier read. A null here throws
            // NullPointerException, which the Exception branch turns into an AuthentifationError.
            val userDataAfterFetch = userRepository.getCurrentUser()!!

            Log.d("SyncDailyRecord","TOTAL LOGIN = ${System.currentTimeMillis()-startSign}")

            // The backup gets the user as read before the record fetch and as read after it. It
            // runs in a new IO scope and is not awaited.
            CoroutineScope(Dispatchers.IO).launch(
                    block = { this@GoogleSignInHandler.BackupUserDataAction(userData, userDataAfterFetch) }
            )
            dailyRecordSync.saveSignInDuration(((System.currentTimeMillis() - startSign)/1000))

            // The referral days list is reset to empty on every successful sign-in.
            sharedPreferencesDraleto.setReferralDaysList(emptyList())
            // A pending invite is read from preferences three times, and both its ids are asserted
            // non-null. It is handled as a non-premium LOGIN flow. The invite is cleared only
            // after that call returns, so if the call throws, it stays stored for the next
            // sign-in.
            if (sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode() != null) {
                priveRiaRepository.handlePriveRiaMetadata(
                        metadataRequest = CreatePriveRiaMetadataRequest(
                                priveRiaId = sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                                inviteCode = sharedPreferencesDraleto.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!
                        ),
                        isPremiumFlow =  false,
                        authMode = AuthMode.LOGIN
                )
                sharedPreferencesDraleto.setRequireJoinPriveRiaByInviteCode(null)
            }
            Response.Success(true)
        } catch (e: Failure) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Response.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any other exception is wrapped with its message text. A null message becomes the
            // string "null" through toString.
            Response.Error(Failure.AuthentifationError(e.message.toString()))
        }
    }

    /**
     * [signInWithGoogle] under the name the session's login check (AuthCheckLambda) calls it by: the
     * Google id token, the remember-session flag and the email, in the same order.
     */
    suspend fun check(application: Application, idToken: String, flowIntroFull: Boolean, email: String): Response<Boolean> =
        signInWithGoogle(application, idToken, flowIntroFull, email)
}
