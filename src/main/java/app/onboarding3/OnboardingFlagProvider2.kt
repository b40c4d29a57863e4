/*
 * Returns one value for the suggestion-type fragment, chosen by mode. Mode 0 gives the shared view
 * model's current state. Other modes give Boolean flags read from the activity intent or the
 * fragment arguments, and they fall back to false when the activity, intent or arguments are
 * missing.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingSuggestionTypeFragment

class OnboardingFlagProvider2(
    private val fragment: InitialOnboardingSuggestionTypeFragment,
    private val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> fragment.sharedViewModel.currentState()
            1 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
            2 -> fragment.arguments?.getBoolean("SHOW_BOTTOMSHEET", false) ?: false
            else -> fragment.activity?.intent
                ?.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", false) ?: false
        }
    }
}
