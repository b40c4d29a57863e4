/*
 * Returns one value per mode for the food-data onboarding fragment. The value is a redo flag from
 * the activity intent, whether the resolved language differs from the stored one, the food view
 * model's completeData, or the bottom-sheet argument.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingFoodDataUserFragment

class OnboardingFlagProvider(
    val fragment: InitialOnboardingFoodDataUserFragment,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            // Each intent or argument read falls back to false when the activity, intent or
            // arguments are absent.
            0 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
            1 -> fragment.countryViewModel.resolveLanguage() != fragment.foodData?.activityData?.personalData?.language
            2 -> fragment.foodViewModel.completeData
            3 -> fragment.arguments?.getBoolean("SHOW_BOTTOMSHEET", false) ?: false
            else -> fragment.activity?.intent?.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", false) ?: false
        }
    }
}
