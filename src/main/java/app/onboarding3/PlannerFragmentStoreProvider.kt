package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingTypeOfPlannerFragment

// Modes 0..2 supply the activity's view model store, creation extras and factory; any other mode supplies the fragment's arguments
class PlannerFragmentStoreProvider(
    private val fragment: InitialOnboardingTypeOfPlannerFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
