/*
 * Supplies the host activity's view model store, creation extras or factory on demand, for
 * activity-scoped lookups from a fragment.
 */
package app.ui.observers

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer.PayWallSwitchOneYearCancellingFragment

/** Provides Activity-scoped ViewModelStore / defaultExtras / defaultFactory lazily. */
class ActivityViewModelSource(
    private val fragment: PayWallSwitchOneYearCancellingFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Kinds 0 and 3 give the store, 1 and 4 the extras, and any other kind the factory.
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any = when (kind) {
        0, 3 -> fragment.requireActivity().viewModelStore
        1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
