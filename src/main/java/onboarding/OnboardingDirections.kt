package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * The self-reported attribution screen's way on to the sign-in options (its skip; app.lambdas.DispatchingLambda
 * kind 14 logs "selfReportedAttributionSkip" and navigates with it), carrying the onboarding answers under
 * "userdata" as app.onboarding3.CreateAccountSignInOptionsArgs reads them.
 */
data class OnboardingDirections(val userData: OnBoardingUserLastData) : NavDirections {
    override val actionId: Int =
        R.id.action_selfReportedAttributionFragment_to_initialCreateAccountSignInOptionsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("userdata", userData) }
}
