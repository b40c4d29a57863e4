package app.welcome

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.WelcomeFragment

/**
 * Supplies the activity's view model store, creation extras or factory to the
 * fragment's activity-scoped view model delegates; [kind] selects which one.
 */
class WelcomeActivityProvider(
    private val fragment: WelcomeFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 and 3 give the store, 1 and 4 the extras, and any other value the factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
