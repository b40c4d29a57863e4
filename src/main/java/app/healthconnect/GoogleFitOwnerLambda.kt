/*
 * Supplies activity-scoped view model pieces by `kind`. Kinds 0 and 3 give the store, kinds 1 and
 * 4 give the creation extras, and every other kind gives the factory. `requireActivity` throws
 * IllegalStateException while the fragment is detached.
 */
package app.healthconnect

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment

class GoogleFitOwnerLambda(
    private val kind: Int,
    private val fragment: GoogleFitIntegrationFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0, 3 -> return fragment.requireActivity().viewModelStore
            1, 4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
