package onboarding

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.signup.FacebookSignUpUseCase
import app.signup.GoogleSignUpUseCase
import app.signup.ResponseWrapper
import app.signup.SignUpHandler
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import kotlinx.coroutines.launch

/**
 * Holds the state shared by the onboarding lambdas; they read email, userLastData and completeData
 * from here and report the outcome through loginResult.
 */
class OnboardingViewModel(
    val onboardingService: GoogleSignUpUseCase,
    val facebookService: FacebookSignUpUseCase,
    val authService: SignUpHandler,
    val userDataService: ResponseWrapper,
) : BaseViewModel() {

    /**
     * Never assigned here; reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var facebookManager: com.facebook.CallbackManager
    lateinit var userLastData: OnBoardingUserLastData
    lateinit var completeData: OnBoardingCompleteData
    var email: String = ""

    /** The email and password typed on the sign-up screens, kept while the user moves between them. */
    var signUpCredentials: Pair<String, String> = Pair("", "")

    /** The email screen's name for [signUpCredentials]. */
    var lastPair: Pair<String, String>
        get() = signUpCredentials
        set(value) { signUpCredentials = value }

    /** The name typed on the sign-up name screen, trimmed; null until typed. */
    var signUpName: String? = null

    /** The onboarding answers that the account is created with; null until the activity hands them over. */
    val userData: OnBoardingUserLastData? get() = getUserLastDataOrNull()

    val loginResult = MutableLiveData(false)

    /** The id token of the Google account that [loginWithGoogle] creates the account with. */
    var idToken: String = ""

    /** True while the Google sign-up runs; the sign-up options screen shows its progress bar. */
    val isLoading = MutableLiveData(false)

    fun setLoading(loading: Boolean) = isLoading.postValue(loading)

    /**
     * Creates the account from [idToken] with the onboarding answers; emits the sign-up's Response
     * (Success(true) or Error with its failure).
     */
    fun loginWithGoogle(): LiveData<Any?> {
        setLoading(true)
        return liveData(coroutineContext) { with(CollectOnboardingFlowLambda(this@OnboardingViewModel)) { invoke() } }
    }

    /**
     * postValue may be called off the main thread; the try/catch only logs, so a failure never
     * reaches the caller.
     */
    fun postState(success: Boolean) {
        try {
            loginResult.postValue(success)
        } catch (exc: Exception) {
            exc.printStackTrace()
            Log.e("excep", exc.toString())
        }
    }

    /**
     * Creates the account from [signUpCredentials] with the onboarding answers; the outcome comes
     * through [loginResult], a failure through the failure observer.
     */
    fun signUpWithEmail() {
        val (signUpEmail, password) = signUpCredentials
        email = signUpEmail
        viewModelScope.launch { EmailPasswordLoginLambda(this@OnboardingViewModel, signUpEmail, password).invoke() }
    }

    /** Records that the onboarding was completed with the new account. */
    fun finishOnboarding() = authService.markOnboardingCreated()

    // Returns null while userLastData has not been set yet
    fun getUserLastDataOrNull(): OnBoardingUserLastData? =
        if (::userLastData.isInitialized) userLastData else null
}
