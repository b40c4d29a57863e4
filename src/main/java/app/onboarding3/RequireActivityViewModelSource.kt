/*
 * Returns, by mode, the hosting activity's ViewModelStore, default creation extras or default
 * factory, the pieces used to obtain an activity-scoped ViewModel; requireActivity() throws when
 * the fragment is detached.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock2Fragment

class RequireActivityViewModelSource(
    private val fragment: InitialOnboardingMealPlanBlock2Fragment,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
