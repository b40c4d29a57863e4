package onboardingflow

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock2Fragment

/**
 * The meal-plan "block 2" screen's clicks, chosen by [kind]: 0 the skip text, 1 the continue button.
 * Guess: both go on to the meal-plan screen, the step the screen's own resume shortcut
 * (onCreate) navigates to, with the same empty bundle.
 */
class ResumeActionListener(
    private val fragment: InitialOnboardingMealPlanBlock2Fragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0, 1 -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_resumeStep2FragmentResume_to_mealPlanFragmentResume, android.os.Bundle(), null)
        }
    }
}
