/*
 * Reads a boolean extra from the host activity's launch intent. Mode 0 reads "isRedoingDiet", and
 * any other mode reads the redo-meal-plan-after-purchase extra.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingLifestyleFragment

class RedoingDietFlagProvider(
    val fragment: InitialOnboardingLifestyleFragment,
    val mode: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (mode) {
            // A detached fragment, a missing intent or a missing extra all yield false.
            0 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
            else -> fragment.activity?.intent?.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", false)
                ?: false
        }
    }
}
