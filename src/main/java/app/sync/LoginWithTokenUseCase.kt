/*
 * Signs a user in with a custom token and builds their local profile. loginWithLinkToken first
 * checks a link's validity window and, when that yields a token, hands it to loginWithToken.
 * loginWithToken signs in, then starts two IO fetches for progress and daily plan items. While
 * those run, it loads purchase history and checks premium status, then waits for both fetches and
 * upserts the user with all the results. It then reads the stored user back, refreshes recent
 * daily records and sets analytics and crash-report identity; any Failure or Exception on the way
 * is logged and returned as Error.
 */
package app.sync

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.Date

class LoginWithTokenUseCase(
    private val loginWithToken: UserRepository2,
    private val preferences: AnalyticsLogger,
    private val authService: AuthRepository,
    private val syncService: PurchaseRepository,
    private val userDao: DailyRecordSync,
    private val premiumChecker: PremiumChecker2,
    private val sessionNavigator: FeedbackRepository,
    val dailyPlanServices: DailyPlanItemServices,

    val userServices: UserServices,


    ) {
    /**
     * Login from a login-token link: while the link is valid ([validUntil]) the server gives a
     * custom token for [uid], and the user signs in with it as in [loginWithToken]. An expired link
     * is an error; an unreadable expiry gives Success(null) and no sign-in.
     */
    suspend fun loginWithLinkToken(uid: String, validUntil: String): Response<User?> =
        when (val window = authService.checkEmailChangeWindow(uid, validUntil)) {
            is Response.Success -> window.data?.let { loginWithToken(it, true) } ?: Response.Success(null)
            is Response.Error -> window
        }

    /**
     * fromEmm is passed unchanged to upsertUser, and loginWithLinkToken always passes true.
     */
    suspend fun loginWithToken(token: String , fromEmm : Boolean): Response<User> {
        try {
            val signResponse = authService.signInWithToken(token)
            // A failed sign-in is thrown here and becomes Response.Error in the catch blocks. A
            // success with null data gives an empty userID, which the later steps still use.
            val userID=when(signResponse){
                is Response.Success -> {
                    signResponse.data?.uid ?: ""
                }
                is Response.Error ->   throw signResponse.failure
            }
            // signResponse can only be Success here, because Error already threw above; the Error
            // branch just completes the when.
            val userCreationDate= when(signResponse){
                is Response.Success -> {
                   signResponse.data?.metadata?.creationTimestamp
                }
                is Response.Error -> null
            }

            // In parallel with getting premium validation
            val filesDeferred = CoroutineScope(Dispatchers.IO).async {
                // Both fetches start before the purchase and premium steps so they overlap with
                // them; they are awaited together after the premium check.
                fetchUserProgress(userID)
            }
            val dailyPlanItemTemplates = CoroutineScope(Dispatchers.IO).async {
                fetchDailyPlanItems(userID)
            }


            //Get purchase history
            syncService.loadPurchaseHistory()
            syncService.checkQonversionEntitlement()

            Log.d("checkPremium_start",Date().toString())
            // A failed premium check counts as not premium rather than stopping the login.
            val checkPremium  = when(val isPremiumCheck = premiumChecker.isPremium(userID)){
                is Response.Success ->isPremiumCheck.data
                is Response.Error -> false
            }
            Log.d("checkPremium_end",Date().toString())


            // Once finished with wheater or premium validation, call loginWithToken request
            val (files,dailyPlanItems) = listOf(
                filesDeferred, dailyPlanItemTemplates
            ).awaitAll()

            //Create user and get user data to save in room
            when (val result = loginWithToken.upsertUser(userID, "token", fromEmm, userCreationDate,
                isPremium = checkPremium , files as List<*>,dailyPlanItems as List<*>, false)){
                is Response.Success<*> -> {
                }
                is Response.Error -> {
                    // Only a DataNotFound failure also deletes the Google sign-in. Every upsert
                    // failure is rethrown and returned as Error.
                    if (result.failure is Failure.DataNotFound) {
                        authService.deleteGoogleAuth()
                    }
                    throw result.failure
                }
            }
            // The user is read back from local storage instead of taken from the upsert result;
            // null means it was not stored, which is reported as a RoomDatabaseError.
            val user = loginWithToken.fetchCurrentUser()
                ?: throw Failure.RoomDatabaseError("No  se ha guardado el usuario correctamente")

            val fetchLast30DaysDailyRecords = userDao.fetchAndUpdateDailyRecordsSince30DaysBefore()

            // A failed refresh of the last 30 days of records is only logged and does not fail the
            // login.
            when(fetchLast30DaysDailyRecords){
                is Response.Error -> {
                    Log.e("Firebasado","fail", fetchLast30DaysDailyRecords.failure)
                }
                is Response.Success -> {}
            }


            //Save preferences
            preferences.setPremiumUserProperty(user.isPremium)
            // Crash reports and profile events are keyed by the stored user's ID.
            FirebaseCrashlytics.getInstance().setUserId(user.userID)
            preferences.logUserProfileEvents(user.userID, user, "token")
            // Logs true when no Firebase user is currently signed in.
            Log.d("isLogged", (FirebaseAuth.getInstance().currentUser == null).toString())
            sessionNavigator.removeGaidUser()
            return Response.Success(user)

        } catch (failure: Failure) {
            // Failure is caught before Exception, so it is returned as itself.
            Log.e("LoginWithToken","fail", failure)
            return Response.Error(failure)
        } catch (e: Exception) {
            // Any other exception, including one from casting the fetch results to List, is also
            // returned as Error instead of propagating.
            Log.e("LoginWithToken","fail", e)
            return Response.Error(e)
        }
    }


}
