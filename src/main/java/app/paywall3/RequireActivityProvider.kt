package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallRestoreSetupMealPlanFragment

/**
 * Provides, depending on [kind], the parent activity's view model store (0),
 * its default view model creation extras (1) or its default
 * view model provider factory (any other value).
 */
class RequireActivityProvider(
    private val fragment: PaywallRestoreSetupMealPlanFragment,
    private val kind: Int,
) : () -> Any {

    /**
     * The three kinds match the store, extras and factory lookups a fragment needs to share its
     * activity's view model.
     */
    override fun invoke(): Any {
        return when (kind) {

            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must only run while attached.
            0 -> fragment.requireActivity().viewModelStore

            1 -> fragment.requireActivity().defaultViewModelCreationExtras

            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
