/*
 * Lazily supplies the host activity's view-model store, creation extras or factory, chosen by
 * kind, so the fragment can share view models scoped to its activity.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment

class ActivityViewModelProvider3(private val fragment: SubscriptionExpiredAndCancelFragment, private val kind: Int) :
    Function0<Any> {

    /**
     * Kinds 0 and 3 give the store, 1 and 4 give the extras, and any other value gives the
     * factory.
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
