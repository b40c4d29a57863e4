package app.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics2.NotificationOpenLogger
import app.cache.MealPlanCache
import app.sync.AppleSignIn
import app.sync.CheckUserIsLoggedUseCase
import app.sync.DevicesUseCase
import app.sync.EmailSignInHandler
import app.sync.FacebookSignInUseCase
import app.sync.GetUserUseCase
import app.sync.GoogleSignInHandler
import app.sync.RemoteDataSource
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mealplan.builder.MealNotificationUseCase

class SessionViewModel constructor(
    private val loginUseCase: GoogleSignInHandler,
    val signInUseCase: FacebookSignInUseCase,
    val onboardingUseCase: EmailSignInHandler,
    val logoutUseCase: AppleSignIn,
    private val checkSessionUseCase: CheckUserIsLoggedUseCase,
    private val facebookUseCase: RemoteDataSource,
    private val sessionRepository: GetUserUseCase,
    devicesUseCase: DevicesUseCase,
    private val timerUseCase: RemoteDataSource,
    mealPlanCache: MealPlanCache,
    private val analytics: NotificationOpenLogger,
    private val preferences: MealNotificationUseCase,
) : BaseViewModel() {

    var userEmail = ""
    /**
     * Sign-in flows read this when they run, so set it before starting one.
     */
    var rememberSession = false
    lateinit var facebookLoginManager: com.facebook.CallbackManager
    /** The Facebook login's callback manager (null until the login sheet made it). */
    val callbackManager: com.facebook.CallbackManager?
        get() = if (::facebookLoginManager.isInitialized) facebookLoginManager else null

    val responseLiveData: MutableLiveData<Any> = MutableLiveData()
    private val stateLiveData = MutableLiveData<Any>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    val successLiveData = MutableLiveData<Any?>(null)
    val resultLiveData = MutableLiveData<Any>()

    /** The analytics logger that the routing step logs the Stripe purchase events with. */
    val analyticsManager: AnalyticsLogger get() = analytics.analytics

    val emailLiveData = MutableLiveData("")

    /**
     * Starts as two empty strings until credentials are assigned.
     */
    var credentials: Pair<String, String> = Pair("", "")

    val progressLiveData = MutableLiveData(0f)
    val userLiveData = MutableLiveData<Pair<String, OnBoardingUserLastData?>?>(null)
    val onboardingLiveData = MutableLiveData<OnBoardingCompleteData?>(null)

    private val sessionFlow = MutableStateFlow<Any?>(null)
    /**
     * Both names refer to the same flow, so a write through either one is seen by all collectors.
     */
    val sessionStateFlow = sessionFlow

    val timerLiveData = MutableLiveData<Any>()

    /** The Google account's id token, set by the Google sign-in result before [signIn] runs. */
    var googleIdToken = ""

    /**
     * The Google sign-in as the login check (LoginCheckFlow, AuthCheckLambda) reads it: the use case,
     * the id token and the remember-session flag that [signIn] passes too.
     */
    val authUseCase: GoogleSignInHandler get() = loginUseCase
    val authIdentifier: String get() = googleIdToken
    val authFlag: Boolean get() = rememberSession

    /**
     * Signs in with [googleIdToken] (the Google sign-in of the login options sheet). As the Facebook
     * and Apple flows do, a success goes to [responseLiveData] and a failure to the failure state;
     * the returned LiveData carries the answer too, so the sheet can close its loader on a failure.
     */
    fun signIn(application: Application) = liveData<Response<Boolean>> {
        val response = withContext(Dispatchers.IO) {
            loginUseCase.signInWithGoogle(application, googleIdToken, rememberSession, userEmail)
        }
        when (response) {
            is Response.Success -> responseLiveData.value = response
            is Response.Error -> changeStateFailure(response.failure)
        }
        emit(response)
    }

    fun loadUser() {
        viewModelScope.launch {
            // Each call replaces the value; StateFlow skips emitting a value equal to the current
            // one.
            sessionFlow.value = sessionRepository.fetchUser()
        }
    }

    /**
     * The check runs each time the returned LiveData becomes active with no block still running.
     */
    fun observeSession() = liveData<Any>(coroutineContext) {
        emit(checkSessionUseCase.checkUserIsLogged())
    }

    /** Runs the logged-in check (session flags, launch count, the user's stored setup) without a caller waiting for it. */
    fun checkSession() {
        viewModelScope.launch { stateLiveData.value = checkSessionUseCase.checkUserIsLogged() }
    }

    /** Reads the signed-in user into [successLiveData], which the onboarding's data screen waits for. */
    fun getUserDetail() {
        viewModelScope.launch { successLiveData.value = sessionRepository.fetchUser() }
    }

    /** The user use case under the name UserLoadLambda and UserUpdateLambda fetch the user through. */
    val userUseCase: GetUserUseCase get() = sessionRepository

    /** The user that UserLoadLambda read last; a failed fetch leaves it as it was. */
    val loadedUser = MutableLiveData<User?>(null)

    /** The user that UserUpdateLambda read last; a failed fetch leaves it as it was. */
    val updatedUser = MutableLiveData<User?>(null)



    /**
     * The migration screen's progress (MigrationLoadingActivity): a Success carries the percentage
     * done, where 100 means finished and the screen goes on to the menu (its compiled observer,
     * SwitchLambda kind 25, shows "n %" below 100); an Error carries the failure
     * (Failure.RealmIconsistentData sends the user to the onboarding). It starts at Success(0), the
     * screen's DEFAULT_STATE, which the screen ignores.
     */
    val eventResult = MutableLiveData<Response<Int>>(Response.Success(0))

    /**
     * Runs the stored-data migration that the splash's check routes to this screen for
     * (Failure.RequireMigration), if one is pending, reporting its progress to [eventResult].
     * Guess: the tree holds no step of that migration (nothing raises RequireMigration and no use
     * case of this view model migrates stored data), so nothing is ever pending here and it reports
     * 100 at once, which lets the screen move on instead of waiting for ever.
     */
    fun runMigrationIfNeeded() {
        eventResult.value = Response.Success(100)
    }

    fun setProgress(double: Float) {
        // Safe from any thread; when several posts come before the main thread runs, only the last
        // is delivered.
        progressLiveData.postValue(double)
    }

    fun startTimer(startAt: Long, isFromOtp: Boolean) {
        viewModelScope.launch {
            // postValue is required here because value cannot be set from the IO dispatcher.
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                timerLiveData.postValue(Response.Success(true))
                // Prints milliseconds since startAt, for example startAt 1000 and current time
                // 1350 give 350.
                println("===== ${"TIMERSTART"}  CheckUserSessionsUseCase ${System.currentTimeMillis() - startAt}")
            }
        }
    }

    /** Set by LoginOptionsFragment (PlanActionCallback kind 5) when a sign-in failed with a user-session error, before it retries. */
    var hasSessionError: Boolean = false

    /**
     * LoginEmailFragment's request to continue with its saved email (ComposerScope kind 23 acts on
     * true and clears it to null before navigating). Nothing in the tree sets it to true yet.
     */
    val loginRequest = MutableStateFlow<Boolean?>(null)

    /**
     * Signs in with Apple again after a user-session error (LoginOptionsFragment, PlanActionCallback
     * kind 5): the same sign-in as [authenticate].
     */
    fun retryAppleSignIn(activity: FragmentActivity) = authenticate(activity)

    /**
     * Cancels the reminder alarms set so far (InitialOnBoardingNotificationFragment, once both
     * notification permissions are granted, before it reads the notification settings again).
     * Guess: the alarms of the scheduler behind MealNotificationUseCase, which this view model holds.
     */
    fun cancelNotifications() {
        viewModelScope.launch(Dispatchers.IO) { preferences.cancelAllNotifications() }
    }
}
