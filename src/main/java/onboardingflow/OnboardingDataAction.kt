package onboardingflow

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * Navigation from the meal-variety screen to account creation (the sign-in options), once the
 * attribution was reported, carrying the onboarding answers under "userdata" as the how-to-plan
 * screen's action to the same screen does.
 */
data class OnboardingDataAction(val userData: OnBoardingUserLastData) : NavDirections {
    override val actionId: Int =
        R.id.action_initialOnboardingVarietyMealsFragment_to_initialCreateAccountSignInOptionsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("userdata", userData) }
}
