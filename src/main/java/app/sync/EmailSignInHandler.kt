/*
 * Signs a user in with e-mail and password, then aligns local data with the remote account before
 * reporting success. signInWithEmail drives the whole flow. It authenticates, optionally applies
 * onboarding data, fetches the remote user through fetchPage, and reads the locally stored user.
 * It then syncs the last 30 days of daily records and makes sure today's record exists. Two
 * further steps, PriveRiaSyncStepLambda and NotifyBackupStepLambda, are launched on the main
 * dispatcher and not awaited, so they may finish after the result is returned. Exceptions raised
 * inside the flow are caught and returned as Response.Error rather than thrown.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.coroutines.fetchPage
import app.dailyrecord2.AppHelpers
import app.holder.PriveRiaMetadataUseCase
import app.mealplan4.ActivityDestination
import app.mealplan4.PremiumPaymentManager
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the repositories, preferences and analytics objects that the sign-in flow needs. The step
 * lambdas receive this instance and read its properties, such as draletoPreferences.
 */
class EmailSignInHandler(
    private val userRepository: UserRepository2,
    private val settingsRepository: AnalyticsLogger,
    private val emailAuthService: AuthRepository,
    purchaseRepository: PurchaseRepository,
    private val recordSyncService: DailyRecordSync,
    premiumChecker: PremiumChecker2,
    private val subscriptionManager: FeedbackRepository,
    private val sharedPreferencesDraleto: AppPreferences,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val dailyRecordSaver: CaloriesAndMacrosValidator,
    val context: Context,
    dailyPlanItemServices: DailyPlanItemServices,
    userServices: UserServices,
    private val sharedPreferencesBackup: SecurePreferences,
    val navigationManager: PremiumPaymentManager,
    val dispatcher: PriveRiaMetadataUseCase,
) {
    /** The app preferences, under the name that the family-plan step (PriveRiaSyncStepLambda) reads. */
    val draletoPreferences: AppPreferences get() = sharedPreferencesDraleto

    /**
     * Returns Response.Success with the user as reloaded from the local repository after the sync
     * steps, so the caller sees any changes those steps made. lastUserIntent pairs the e-mail
     * entered during onboarding with the data gathered then. That data is applied only when the
     * e-mail equals the one signing in.
     */
    suspend fun signInWithEmail(
        application: Application,
        email: String,
        password: String,
        isRetry: Boolean,
        lastUserIntent: Pair<String, OnBoardingUserLastData?>?,
        onboardingData: OnBoardingCompleteData?,
    ): Response<EmailResponse> {
        try {
            val startTime = System.currentTimeMillis()
            firebaseAnalytics.logEvent("SignEmailPreviousTokenGoogle", Bundle())
            // An authentication error is rethrown so that the catch blocks below turn it into the
            // returned Response.Error.
            when (val emailResponse = emailAuthService.signInWithEmailProviders(email, password)) {
                is Response.Error -> throw emailResponse.failure
                is Response.Success -> {
                    val user = emailResponse.data as FirebaseUser?
                    sharedPreferencesDraleto.setAllDailyrecordsFetched(false)
                    val name = user?.uid.orEmpty()
                    val creationTime = user?.metadata?.creationTimestamp
                    val checkPremiumStart = System.currentTimeMillis()
                    firebaseAnalytics.logEvent("SignEmailPreviousQonversionOferring", Bundle())
                    // From here on, crash reports and analytics events are tagged with the
                    // account's uid.
                    FirebaseCrashlytics.getInstance().setUserId(name)
                    FirebaseAnalytics.getInstance(context).setUserId(name)
                    Log.d("checkPremium_start", Date().toString())

                    firebaseAnalytics.logEvent("SignEmailPremiumFetchOferring", Bundle())
                    val end = System.currentTimeMillis()
                    Log.d("SyncDailyRecord", "Qonversion = ${end - checkPremiumStart}")

                    Log.d("checkPremium_end", Date().toString())
                    // Never set to true: a different e-mail is only reported
                    val isDifferentdata = false
                    firebaseAnalytics.logEvent("SignEmailBeforeFetchFirebase", Bundle())

                    if (lastUserIntent != null) {
                        if (email != lastUserIntent.first) {
                            println("DIFFERENTE CORREO")
                        } else {
                            println("UPDATETING NEW DATA FROM ONBOARDING")
                            // The !! throws if the pair carries no onboarding data. The exception
                            // is caught below and sign-in returns an error.
                            saveOnboardingData(name, lastUserIntent.second!!, onboardingData)
                        }
                    }
                    // Must run before getCurrentUser below: the local user is read right after,
                    // and a missing row is turned into RoomDatabaseError. A Response.Error from
                    // the fetch aborts sign-in.
                    val page = fetchPage(userRepository, name, "email", isRetry, creationTime, isDifferentdata, listOf(), listOf())
                    when (page) {
                        is Response.Error -> throw page.failure
                        is Response.Success<*> -> page.data as Boolean
                    }

                    firebaseAnalytics.logEvent("SignEmailUserRelations", Bundle())

                    val userLocal = userRepository.getCurrentUser()
                        ?: throw Failure.RoomDatabaseError("No  se ha guardado el usuario correctamente")

                    if (!isDifferentdata) {
                        // Runs in the background on the main dispatcher. Sign-in does not wait for
                        // it, so this step can still be running when the result is returned.
                        GlobalScope.launch(Dispatchers.Main, block = PriveRiaSyncStepLambda(this, application))
                        sharedPreferencesBackup.setMail(userLocal.email.trim())
                        // get(1) reads the second provider entry. A list with fewer than two
                        // entries throws, which ends sign-in with an error.
                        sharedPreferencesBackup.setProvider(user?.providerData?.get(1)?.providerId)
                        val result = recordSyncService.fetchAndUpdateDailyRecordsSince30DaysBefore()
                        // A failed 30-day sync is only logged, and sign-in continues with whatever
                        // records are stored locally.
                        if (result is Response.Error) {
                            Log.e("Firebasado", "fail", result.failure)
                        }

                        firebaseAnalytics.logEvent("SignEmailDailyRecord", Bundle())

                        // Any non-Success response or missing data yields null here, which skips
                        // the integrity check.
                        val todayRecord = (dailyRecordRepository.getDailyRecord(Date()) as? Response.Success<*>)?.data as DailyRecord?

                        todayRecord?.let {
                            dailyRecordSaver.validateIntegrity(it, userLocal)
                        }

                        settingsRepository.setPremiumUserProperty(userLocal.isPremium)

                        Log.d("isLogged", (FirebaseAuth.getInstance().currentUser == null).toString())

                        subscriptionManager.removeGaidUser()

                        // Read again because the validation above may have changed today's record.
                        val todayRecordSecond = (dailyRecordRepository.getDailyRecord(Date()) as? Response.Success<*>)?.data as DailyRecord?

                        if (todayRecordSecond == null) {
                            // Generates a record for today when none is stored, tagging the
                            // request with the sign-in source.
                            val generated = AppHelpers.fetchDailyRecord(
                                dailyRecordRepository,
                                Date(),
                                null,
                                "sign_in_email_password_initial_daily_record"
                            )
                            if (generated is Response.Success) {
                                (generated.data as ResponseDailyRecordGenerated).dailyRecord
                            }
                        }

                        // Reloaded because the steps above may have updated the stored user. A
                        // missing row makes !! throw, and the exception is returned as
                        // Response.Error.
                        val userLocal2 = userRepository.getCurrentUser()!!

                        // Passes the id from the first user snapshot together with the reloaded
                        // user.
                        settingsRepository.logUserProfileEvents(userLocal.userID, userLocal2, "email")

                        if (lastUserIntent != null) {
                            // Writes the reloaded user back only when onboarding data was
                            // supplied.
                            userRepository.updateUser(userLocal2)
                        }
                        Log.d("SyncDailyRecord", "TOTAL LOGIN = ${System.currentTimeMillis() - startTime}")
                        (CoroutineScope(Dispatchers.Main)).launch(block = NotifyBackupStepLambda(this))
                        // Measures seconds since checkPremiumStart and truncates them with toLong.
                        // For example, 2750 ms gives 2.75, which is logged as 2.
                        val difference = (System.currentTimeMillis() - checkPremiumStart) / 1000.0
                        settingsRepository.logLogIn(difference.toLong())
                        // The referral days list is emptied on each successful sign-in.
                        sharedPreferencesDraleto.setReferralDaysList(listOf())
                        return Response.Success(EmailResponse(user = userLocal2, response = true))
                    } else {
                        navigationManager.initPayments(application, true, ActivityDestination.ONBOARDING)
                        Log.d("EMAIL_TEST", "RETURNING SUCESSS")
                        return Response.Success(EmailResponse(user = userRepository.getCurrentUser()!!, response = true))
                    }
                }
            }
        }
        catch (e: Exception) {
            // Exceptions are printed, recorded to Crashlytics and wrapped in Response.Error, so
            // the caller receives them as a value instead of a throw.
            e.printStackTrace()
            Log.d("EMAIL_TEST", "ERROR ${Unit}")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return Response.Error(e)
        }
        catch (e: Failure) {
            e.printStackTrace()
            Log.d("EMAIL_TEST", "ERROR ${Unit}")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    /**
     * Stores the onboarding answers for the uid, with the flag passed as true. The mapped Response
     * is discarded, so an Error from updateOnboardingData does not stop sign-in; only a thrown
     * exception does.
     */
    suspend fun saveOnboardingData(
        uid: String,
        lastUserIntent: OnBoardingUserLastData,
        onboardingData: OnBoardingCompleteData?,
    ) {
        when (val response = userRepository.updateOnboardingData(uid, lastUserIntent, true, onboardingData)) {
            is Response.Success<*> -> Response.Success(true)
            is Response.Error -> Response.Error(response.failure)
        }
    }
}
