package onboardingflow

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * Navigation from the meal-variety screen to the attribution screen, while no attribution was
 * reported yet, carrying the onboarding answers under "userdata" as the how-to-plan screen's action
 * to the same screen does.
 */
data class OnboardingLastDataNoPlanAction(val userData: OnBoardingUserLastData) : NavDirections {
    override val actionId: Int =
        R.id.action_initialOnboardingVarietyMealsFragment_to_selfReportedAttributionFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("userdata", userData) }
}
