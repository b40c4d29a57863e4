package onboardingflow

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity

/**
 * Navigation from the activity screen to the additional-activity screen, carrying the activity answers under
 * "userDataActivity" (app.onboarding3.UserDataActivityArgs reads them).
 */
data class ActivityDataDirections(val userDataActivity: OnBoardingUserDataActivity) : NavDirections {
    override val actionId: Int =
        R.id.action_initialOnboardingActivityDataUserFragment_to_initialOnboardingActivityDataUserAdicFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("userDataActivity", userDataActivity) }
}
