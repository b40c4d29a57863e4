package onboarding

import androidx.fragment.app.Fragment

/**
 * Supplies a fragment's activity-scoped view models (createViewModelLazy) with the activity's view-model
 * store (kinds 0 and 3), its default creation extras (1 and 4) or its default factory (2 and 5); the meal-plan
 * loading screen takes kinds 0-2 for OnBoardingViewModel and 3-5 for SessionViewModel.
 */
class OwnerProvider<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind % 3) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    } as T
}
