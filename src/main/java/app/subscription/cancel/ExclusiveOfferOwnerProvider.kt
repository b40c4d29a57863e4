/*
 * Supplies what is needed to get a view model shared with the hosting activity. Mode 0 gives the
 * activity's ViewModelStore, mode 1 its default creation extras and mode 2 its default factory,
 * while other modes give the fragment itself. The result is typed Any, so callers must cast it,
 * and requireActivity throws if the fragment is not attached.
 */
package app.subscription.cancel

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ExclusiveOfferFragment

class ExclusiveOfferOwnerProvider(val fragment: ExclusiveOfferFragment, val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val fragment = fragment
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                val fragment = fragment
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            2 -> {
                val fragment = fragment
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            else -> fragment
        }
    }
}
