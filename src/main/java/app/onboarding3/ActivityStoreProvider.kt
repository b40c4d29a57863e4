package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingFoodDataUserFragment

/**
 * Resolves activity-scoped view model parts by mode, so several view models can share one class.
 */
class ActivityStoreProvider(
    private val fragment: InitialOnboardingFoodDataUserFragment,
    private val mode: Int,
) : Function0<Any> {

    // Every activity-scoped view model asks in turn for the store, the creation extras and the factory.
    override fun invoke(): Any {
        return when (mode) {
            // Modes are grouped in steps of three: store, then extras, then factory for every
            // other value.
            0, 3, 6, 9 -> fragment.requireActivity().viewModelStore
            1, 4, 7, 10 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
