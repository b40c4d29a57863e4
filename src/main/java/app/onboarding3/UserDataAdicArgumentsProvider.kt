/*
 * Returns, by mode, the host activity's view model store, its creation extras or its factory for
 * modes 0 to 2. Any higher mode returns the activity-data fragment's arguments and throws
 * IllegalStateException if they are null.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserAdicFragment

class UserDataAdicArgumentsProvider(
    val fragment: InitialOnboardingActivityDataUserAdicFragment,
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
