/*
 * Signs a user in with a Facebook access token, then prepares their account in a fixed order:
 * Firebase sign-in, premium lookup, remote user fetch into local storage, recent daily records, a
 * check of today's record, analytics identity, locale and backup work, and a pending invite join.
 * The Firebase uid feeds the premium lookup and the user fetch. The locally stored user, read back
 * after the fetch, supplies the id, email and premium flag used afterwards. Premium, daily-record
 * and today's-record failures fall back and sign-in goes on; a failed user fetch returns its error
 * at once.
 */
package app.sync

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.facebook.AccessToken
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.holder.AuthMode
import app.holder.PriveRiaMetadataUseCase
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

/**
 * Every collaborator is injected; the use case keeps no state of its own between calls.
 */
class FacebookSignInUseCase @Inject constructor(val userRepository: UserRepository2,
    val preferencesRepository: AnalyticsLogger,
    private val authRepository: AuthRepository,
    val purchaseRepository: PurchaseRepository,
                                                 val dailyRecordRepository: DailyRecordSync,
    private val userDataRepository: PremiumChecker2,
                                                 private val subscriptionManager: FeedbackRepository,
    @ApplicationContext val context: Context, val draletoPreferences: AppPreferences,
    private val recordTracker: DailyRecordRepository2,
    private val analytics: FirebaseAnalytics,
    private val recordSyncer: CaloriesAndMacrosValidator,
    private val dailyPlanItemServices: DailyPlanItemServices,
                                                 private val userServices: UserServices,
                                                 private val backupPreferences: SecurePreferences,
                                                 private val priveRiaService: PriveRiaMetadataUseCase,
    ) {

    /**
     * Gives Success(true) only after every step has run. Thrown errors are turned into
     * Response.Error by the catch blocks, so callers never see an exception.
     */
    suspend fun signInWithFacebook(
        session: AccessToken,
        token: String,
        accounts: Boolean
    ): Response<Boolean> =
        try {
            // Wall-clock start, used at the end to log how long the whole sign-in took.
            val startTime= System.currentTimeMillis()

            analytics.logEvent("SignFacebooksToken", Bundle())
            // The retry flag in preferences is reset to false at the start of every Facebook
            // sign-in.
            val isRetry = false
            draletoPreferences.setIsRetry(isRetry)

            // On success the user is read from firebaseAuth.currentUser, not from the result; a
            // null error message becomes an empty string.
            val firebaseUser = when (val r = authRepository.signInWithFacebook(session)) {
                is Response.Success -> authRepository.firebaseAuth.currentUser
                is Response.Error -> throw Failure.AuthentifationError(r.failure.message ?: "")
            }

            // An empty uid is used when no Firebase user is present.
            val uid = firebaseUser?.uid.orEmpty()


            // Passed on as createdAt; it is null when the user or its metadata is missing.
            val creationTimestamp: Long? = firebaseUser?.metadata?.creationTimestamp
            analytics.logEvent("SignFacebooksHistorical", Bundle())

            // Crash and analytics identity is set to the Firebase uid now, so the steps below are
            // tagged with it until it is replaced by the stored user's userID.
            FirebaseCrashlytics.getInstance().setUserId(uid)
            FirebaseAnalytics.getInstance(context).setUserId(uid)
            analytics.logEvent("SignFacebooksPremiumQonversion", Bundle())

            analytics.logEvent("SignFacebooksFetchPremium", Bundle())

            // Any error in the premium lookup counts as not premium, so it never stops sign-in.
            val userIsPremium = when (val r = userDataRepository.fetchPremiumStatus(uid)) {
                is Response.Success -> r.data
                is Response.Error -> false
            }

            analytics.logEvent("SignFacebooksFetchUpdateUserData", Bundle())
            // The uid is passed as email, and the accounts argument is passed as isRetry.
            when (val r = userRepository.fetchPage(
                email           = uid,
                provider        = "facebook",
                isRetry         = accounts,
                createdAt       = creationTimestamp,
                isPremium       = userIsPremium,
                fetchedIds      = emptyList(),
                proteinIssueIds = emptyList()
            )) {
                is Response.Success -> r.data
                is Response.Error -> {
                    // Only DataNotFound signs the user out of Firebase, so no Firebase session
                    // stays open without a user record; other errors keep the session.
                    if (r.failure is Failure.DataNotFound) {
                        authRepository.signOut()
                    }

                    // This returns straight from the function, skipping the catch blocks and every
                    // later step.
                    return Response.Error(r.failure)
                }
            }

            analytics.logEvent("SignFacebooksFetchUserRoom", Bundle())
            // Reads back the user the fetch stored locally; a missing row is thrown as a Failure
            // and returned as that error.
            val user = userRepository
                .getCurrentUser()
                ?: throw Failure.RoomDatabaseError("No  se ha guardado el usuario correctamente")
            backupPreferences.setMail(user.email.trim())

            // Takes the providerId of the second providerData entry; it is null when the user or
            // the list is null.
            val mailProvider: String? = firebaseUser?.providerData?.get(1)?.providerId

            backupPreferences.setProvider(mailProvider)

            analytics.logEvent("SignFacebooksDailyRecords", Bundle())
            // Failure here is only logged, so sign-in goes on with whatever records are stored.
            when (val r = dailyRecordRepository.fetchAndUpdateDailyRecordsSince30DaysBefore()) {
                is Response.Success -> r.data
                is Response.Error -> Log.e("Firebasado", "fail", r.failure)
            }



            analytics.logEvent("SignFacebooksDailyRecord", Bundle())
            // Today's record; any error gives null, which skips the integrity check below.
            val dailyRecord = when (val r = recordTracker.getDailyRecord(Date())) {
                is Response.Success -> r.data
                is Response.Error -> null
            }

            dailyRecord?.let {
                recordSyncer.validateIntegrity(dailyRecordNew = it, user = user)
            }


            // Uses the stored user's premium flag, not the value fetched earlier.
            preferencesRepository.setPremiumUserProperty(user.isPremium)

            // Replaces the uid identity with the stored user's userID.
            FirebaseCrashlytics.getInstance().setUserId(user.userID)
            FirebaseAnalytics.getInstance(context).setUserId(user.userID)


            subscriptionManager.removeGaidUser()

            // Both branches launch on a new Main scope without waiting, so sign-in continues while
            // the locale is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CoroutineScope(Dispatchers.Main).launch() {
                    handleNotifyBackupChangeToSpecificLangCodeForAndroid13Plus()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch() {

                    // With no stored language, "es" is used.
                    val languageTag = readAppLocale() ?: "es"

                    // The tag is applied 200 ms after the launch.
                    delay(200)

                    setLanguageTag(languageTag, context)

                }
            }

            // Reads the stored user again, after the record validation above, for the profile
            // events.
            val user2 = userRepository.getCurrentUser()

            preferencesRepository.logUserProfileEvents(
                user.userID,
                user2!!,
                "fb"
            )

            // The backup notification runs on IO and is not awaited.
            CoroutineScope(Dispatchers.IO)
                .launch {
                    handleNotifyBackupChange()
                }

            val endTime = System.currentTimeMillis()
            // Example: 2500 ms gives 2.5, which toLong turns into 2 seconds.
            val timeInSeconds = (endTime - startTime) / 1000.0
            preferencesRepository.logLogIn(timeInSeconds.toLong())

            // A pending invite join is handled only after a successful login and is cleared
            // afterwards. Its priveRiaId and inviteCode must both be non-null, or the call
            // throws.
            if (draletoPreferences.getRequireJoinPriveRiaByInviteCode() != null) {
                // Reads the pending invite again for each field.
                val createRequest = CreatePriveRiaMetadataRequest(
                    priveRiaId = draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                    inviteCode = draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!
                )

                // Runs as a login rather than a sign-up, with false as the second argument.
                priveRiaService.handlePriveRiaMetadata(
                    createRequest,
                    false,
                    AuthMode.LOGIN
                )

                // Cleared after handling so the same invite is not joined on the next login.
                draletoPreferences.setRequireJoinPriveRiaByInviteCode(null)
            }

            Response.Success(true)
        } catch (e: Failure) {
            // Failure errors are returned as they were thrown.
            e.printStackTrace()
            Response.Error(e)
        }
        catch (e: Exception){
            e.printStackTrace()
            // Any other exception is wrapped as an authentication error; a null message becomes
            // the text "null" through toString.
            Response.Error(Failure.AuthentifationError(e.message.toString()))
        }

    /** From Android 13 the stored app language becomes the platform's application locale ([ReadAppLocaleLambda]). */
    private suspend fun CoroutineScope.handleNotifyBackupChangeToSpecificLangCodeForAndroid13Plus() =
        ReadAppLocaleLambda(this@FacebookSignInUseCase)(this)

    /** The stored app language, or null when none is stored. */
    private fun readAppLocale(): String? = draletoPreferences.getAppLanguage().ifEmpty { null }

    /** Before Android 13 the app's locales are [languageTag] through AppCompat. */
    private fun setLanguageTag(languageTag: String, context: Context) =
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag.lowercase()))

    /** Tells the backup service the preferences changed ([NotifyBackupLocaleLambda]). */
    private suspend fun CoroutineScope.handleNotifyBackupChange() = NotifyBackupLocaleLambda(this@FacebookSignInUseCase)(this)
}
