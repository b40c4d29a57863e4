/*
 * Returns, by mode, the host activity's view model store (0), its default creation extras (1) or,
 * for any other mode, its default factory, for the NPS screen's activity-scoped view model.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.NPSOnboardingFragment

class NPSViewModelProvider(
    val fragment: NPSOnboardingFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
