/*
 * Returns a part of the host activity's ViewModel setup for a CustomPaywallFragment. Types 0 and 3
 * give the store, 1 and 4 give the creation extras, and any other type gives the factory.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.CustomPaywallFragment

class CustomPaywallViewModelLambda(private val fragment: CustomPaywallFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
