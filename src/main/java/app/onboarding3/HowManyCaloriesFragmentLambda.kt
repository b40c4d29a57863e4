/*
 * Reads one boolean flag for the calories screen, chosen by mode. Mode 0 reads the fragment's
 * arguments, and mode 1 and any other mode read the host activity's intent extras. Mode 0 returns
 * null when the fragment has no arguments, while the other modes fall back to false when the
 * activity, intent or extras are missing.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingHowManyCaloriesYouEatFragment

class HowManyCaloriesFragmentLambda(
        val fragment: InitialOnBoardingHowManyCaloriesYouEatFragment,
        val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> fragment.arguments?.getBoolean("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", false)
            1 -> fragment.activity?.intent?.extras?.getBoolean("ARGS_IS_FORCING_GO_TO_PAYWALL", false) ?: false
            else -> fragment.activity?.intent?.extras?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
        }
    }
}
