/*
 * Supplies activity-scoped view-model parts and arguments for the sign-in options screen, chosen
 * by mode. Modes 0 and 3 return the host activity's view model store, 1 and 4 its default creation
 * extras, and 2 and 5 its default factory. Mode 6 returns the fragment arguments, and any other
 * mode the fragment itself. Modes 0 to 5 throw when the fragment is detached, and mode 6 throws
 * when it has no arguments.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment

class SignInOptionsFragmentLambda(
        val fragment: InitialCreateAccountSignInOptionsFragment,
        val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
