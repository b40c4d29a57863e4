package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallReferralCodeFragment

// Supplies the hosting activity's ViewModel store, creation extras or factory to the fragment
class ActivityViewModelProvider(
    private val fragment: PaywallReferralCodeFragment,
    private val kind: Int // Identifies which type of ViewModel dependency to provide
) : () -> Any {

    /**
     * Kind 0 gives the activity's ViewModelStore, 1 its default creation extras, and any other
     * value its default factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
