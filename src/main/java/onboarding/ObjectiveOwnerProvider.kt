package onboarding

import androidx.fragment.app.Fragment

/**
 * The objective screen's producers: the activity's view-model store (kind 0), default creation extras (1) and
 * default factory (2) for its activity-scoped OnBoardingViewModel, and the fragment's arguments (3) for its
 * navigation arguments.
 */
class ObjectiveOwnerProvider<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    } as T
}
