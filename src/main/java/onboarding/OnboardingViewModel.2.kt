package onboarding

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.signup.FacebookSignUpUseCase
import app.signup.GoogleSignUpUseCase
import app.signup.ResponseWrapper
import app.signup.SignUpHandler
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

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
    lateinit var facebookManager: com.facebook.internal.h_2
    lateinit var userLastData: OnBoardingUserLastData
    var completeData: OnBoardingCompleteData? = null
    var email: String = ""

    val loginResult = MutableLiveData(false)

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

    // Returns null while userLastData has not been set yet
    fun getUserLastDataOrNull(): OnBoardingUserLastData? =
        if (::userLastData.isInitialized) userLastData else null
}
