/*
 * Returns activity-scoped view model parts for the configure-plan fragment. Selectors 0, 3, 6 and
 * 9 give the ViewModelStore, 1, 4, 7 and 10 the default creation extras, and any other value the
 * default factory.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ConfigurePlanFragment

class ConfigurePlanStoreProvider(
    private val fragment: ConfigurePlanFragment,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0, 3, 6, 9 -> fragment.requireActivity().viewModelStore
            1, 4, 7, 10 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
