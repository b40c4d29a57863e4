package onboardingflow

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock2Fragment

/**
 * The meal-plan "block 2" screen's back handling, chosen by [kind]: 0 while the skip option shows,
 * back skips as the skip text does; 1 back pops the screen once it is resumed, as the block 1
 * screen's callback does. Guess for kind 0.
 */
class ResumeBackCallback(
    private val fragment: InitialOnboardingMealPlanBlock2Fragment,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_resumeStep2FragmentResume_to_mealPlanFragmentResume, android.os.Bundle(), null)
            else -> if (isFragmentResumed(fragment)) {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
