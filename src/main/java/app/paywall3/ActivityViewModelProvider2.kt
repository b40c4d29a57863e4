/*
 * Hands OfferAfterPaywallFragment's host activity's view-model store, default creation extras or
 * default factory to the caller, picked by type: 0, 1, or any other value.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment

class ActivityViewModelProvider2(private val fragment: OfferAfterPaywallFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(type) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
