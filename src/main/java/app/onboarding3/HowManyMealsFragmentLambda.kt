/*
 * Supplies one value for the meals screen, chosen by mode. Mode 0 returns the screen view model's
 * current data, modes 1 and 3 read boolean extras from the activity intent, and mode 2 reads a
 * boolean from the fragment arguments. Any other mode returns the shared completion data passed
 * through deepCopySerializable, or null when none is set. Missing activities, intents or arguments
 * turn the boolean modes into false.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowManyMealsFragment

import app.notifications4.deepCopySerializable
import app.paywall3.OnboardingCompleteViewModel

class HowManyMealsFragmentLambda(
        val fragment: InitialOnboardingHowManyMealsFragment,
        val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> fragment.viewModel.getCurrentData()
            1 -> fragment.activity?.intent?.getBooleanExtra(
                    "isRedoingDiet", false
                ) ?: false
            2 -> fragment.arguments?.getBoolean("SHOW_BOTTOMSHEET", false) ?: false
            3 -> fragment.activity?.intent?.getBooleanExtra(
                    "ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", false
                ) ?: false
            else -> (fragment.onboardingViewModelLazy.value as OnboardingCompleteViewModel).completeData.value?.deepCopySerializable()
        }
    }
}
