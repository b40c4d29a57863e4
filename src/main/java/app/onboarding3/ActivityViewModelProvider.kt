package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingNotificationFragment

// Each group of three modes supplies the activity's view model store, creation extras and factory; any other mode supplies the fragment itself
class ActivityViewModelProvider(
    private val fragment: InitialOnBoardingNotificationFragment,
    private val mode: Int
) : () -> Any {
    /**
     * Modes 0, 3 and 6 give the same store, 1, 4 and 7 the same extras, and 2, 5 and 8 the same
     * factory, so the three groups are interchangeable.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
