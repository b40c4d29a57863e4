/*
 * Returns the host activity's ViewModel store, default creation extras or default provider
 * factory, chosen by kind.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingNumberOfMealsFragment

class ActivityStoreProvider(val fragment: FastingNumberOfMealsFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // requireActivity throws while the fragment is not attached, so invoke only after
            // attachment; kinds other than 0 and 1 yield the factory.
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
