/*
 * Supplies the host activity's view model store, default creation extras or default factory,
 * chosen by mode. Modes 0 to 2 return these three in order, and modes 3, 4 and above repeat them,
 * so view models built from them are scoped to the activity. Every mode throws through
 * requireActivity when the fragment is detached.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingSuggestionTypeFragment

class SuggestionTypeViewModelLambda(
        val fragment: InitialOnboardingSuggestionTypeFragment,
        val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
