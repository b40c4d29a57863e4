/*
 * Returns, by mode, the host activity's view model store, its creation extras or its factory for
 * modes 0 to 2. Any other mode returns the fragment's arguments Bundle and throws
 * IllegalStateException when that Bundle is null.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock1Fragment

class MealPlanBlock1ArgumentsProvider(
    val fragment: InitialOnboardingMealPlanBlock1Fragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
