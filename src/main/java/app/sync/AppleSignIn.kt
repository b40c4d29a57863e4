/*
 * Signs a user in through Apple and then prepares the app for that user, returning the outcome as
 * a Response. The Apple step in loginSource yields a pair whose first part is passed to remoteAuth
 * for the back-end login, and whose second part supplies the creation timestamp and provider id.
 * After a successful login, the stored user drives the rest: saved mail and provider, recent daily
 * records, analytics user ids, a locale reset, a backup notice, login timing and any pending
 * invite join. Several steps are launched as coroutines that are not awaited.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.m_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import app.holder.AuthMode
import app.holder.PriveRiaMetadataUseCase
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.mealplan4.PremiumPaymentManager
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Holds the repositories, preferences and payment set-up that each sign-in step uses; none of them
 * is reassigned.
 */
class AppleSignIn (
    private val remoteAuth: UserRepository2, private val userSession: AnalyticsLogger,
    private val loginSource: AuthRepository,
    private val userStore: DailyRecordSync, private val recordStore: DailyRecordRepository2,
    private val syncManager: FeedbackRepository, val appContext: Context,
    private val dailyRecordUpdater: CaloriesAndMacrosValidator, val draletoPreferences: AppPreferences,
    private val backupPreferences: SecurePreferences, private val logger: PremiumPaymentManager,
    val priveRiaRepository: PriveRiaMetadataUseCase
) {
    /** The payments set-up, under the name that the family-plan step (PriveRiaSyncLambda) reads. */
    val navigationManager: PremiumPaymentManager get() = logger

    suspend fun signInWithApple(
        activity: FragmentActivity,
        saveSession: Boolean
    ) : Response<Boolean> {
        // Every thrown Exception or Failure, including the one rethrown from a failed Apple step,
        // ends in the catch blocks below as a Response.Error.
        return try {
            // The start time is the base for the login duration logged near the end.
            val startTime = System.currentTimeMillis()
            when(val appleAuth = loginSource.signInWithApple(activity)) {
                is Response.Success ->  {
                    val authResult = appleAuth.data

                    // The flag is reset before the background family-plan step is launched, so
                    // that step starts with the records marked as not yet fetched.
                    draletoPreferences.setAllDailyrecordsFetched(false)
                    // This runs in GlobalScope on IO. It is not tied to the caller and is not
                    // awaited, so it can still run after this method has returned.
                    GlobalScope.launch(Dispatchers.IO) {
                        PriveRiaSyncLambda(this@AppleSignIn, activity)(this)
                    }

                    // This stays null when the second part of the pair or its metadata is null,
                    // and is passed on unchanged.
                    val creationTimestamp: Long? = authResult.second?.metadata?.creationTimestamp

                    // saveSession is passed straight through, with "apple" as the provider string.
                    val resMainUser = remoteAuth.loginWithAppleToken(
                        authResult.first, "apple", saveSession, creationTimestamp, false,
                        emptyList(), emptyList(), false
                    )
                    // A failed back-end login is returned directly rather than thrown, so it keeps
                    // its own failure type instead of becoming AuthentifationError.
                    if(resMainUser is Response.Error) {
                        // Only a DataNotFound failure clears the stored auth through
                        // deleteGoogleAuth before the error is returned.
                        if( resMainUser.failure is Failure.DataNotFound) loginSource.deleteGoogleAuth()
                        Response.Error(resMainUser.failure)
                    } else {
                        // The user must already have been stored by loginWithAppleToken; if it is
                        // missing, a RoomDatabaseError is thrown.
                        val mainUser = remoteAuth.getCurrentUser() ?: throw Failure.RoomDatabaseError("No  se ha guardado el usuario correctamente")

                        backupPreferences.setMail(mainUser.email.trim())

                        // This reads the entry at index 1 of providerData. If the list has fewer
                        // than two entries, get throws and the catch turns that into an error
                        // response.
                        val provider: String? = authResult.second?.providerData?.get(1)?.providerId

                        backupPreferences.setProvider(provider)
                        val dailyRecords =
                            when (val dailyRecordsResult = userStore.fetchAndUpdateDailyRecordsSince30DaysBefore()) {
                                is Response.Success -> {
                                    dailyRecordsResult.data
                                }
                                is Response.Error -> {
                                    Log.e("Firebasado", "fail", dailyRecordsResult.failure)
                                }
                            }
                        // A failed fetch of today's record is treated as no record, so the
                        // integrity check below is skipped rather than failing the sign-in.
                        val todayDR = when (val res = recordStore.fetchDailyRecord(Date())) {
                            is Response.Error -> null
                            is Response.Success -> res.data
                        }

                        if( todayDR != null) {
                            dailyRecordUpdater.validateIntegrity(todayDR, mainUser)
                        }

                        userSession.setPremiumUserProperty(mainUser.isPremium)
                        // The same user id is set for Crashlytics and Analytics. removeGaidUser
                        // runs only after both are set.
                        FirebaseCrashlytics.getInstance().setUserId(mainUser.userID)
                        FirebaseAnalytics.getInstance(appContext).setUserId(mainUser.userID)
                        syncManager.removeGaidUser()

                        // Both branches clear the app-specific locales on the main thread. API 33
                        // and later use the system LocaleManager; older versions go through
                        // AppCompatDelegate with an empty tag list.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            CoroutineScope(Dispatchers.Main).launch {
                                appContext.getSystemService(LocaleManager::class.java)!!
                                    .applicationLocales = LocaleList.getEmptyLocaleList()
                            }

                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppCompatDelegate.setApplicationLocales(
                                    LocaleListCompat.forLanguageTags(
                                        ""
                                    )
                                )
                            }
                        }

                        // The stored user is read again after the locale reset
                        val user = remoteAuth.getCurrentUser()!!
                        userSession.logUserProfileEvents(user.userID, user, "apple")
                        // The backup notice is launched on IO and is not awaited.
                        CoroutineScope(Dispatchers.IO).launch {
                            appContext.notifyBackup()
                        }

                        val endTime = System.currentTimeMillis()
                        // For example, 2500 ms gives 2.5 seconds, which toLong truncates to 2.
                        val durationInSeconds = (endTime - startTime) / 1000.0
                        userSession.logLogIn(durationInSeconds.toLong())

                        // A stored plan whose priveRiaId or inviteCode is null fails the !!
                        // checks. The whole sign-in then returns an error even though login has
                        // already succeeded.
                        if (draletoPreferences.getRequireJoinPriveRiaByInviteCode() != null) {
                            val request = CreatePriveRiaMetadataRequest(
                                draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                                draletoPreferences.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!
                            )
                            priveRiaRepository.handlePriveRiaMetadata(request, false, AuthMode.LOGIN)
                        }

                        // The pending invite plan is cleared whether or not one was stored. This
                        // is not reached if handlePriveRiaMetadata throws.
                        draletoPreferences.setRequireJoinPriveRiaByInviteCode(null)

                        Response.Success(true)
                    }
                }

                is Response.Error -> {
                    throw appleAuth.failure
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes the text "null" here through toString.
            Response.Error(Failure.AuthentifationError(e.message.toString()))
        } catch (f: Failure) {
            Response.Error(f)
        }
    }
}
