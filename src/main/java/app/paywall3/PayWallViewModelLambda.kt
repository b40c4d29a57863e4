/*
 * Returns, for a PayWallFragment, the host activity's ViewModel store (0), creation extras (1) or
 * factory (2). Any other type returns the fragment itself.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment

class PayWallViewModelLambda(private val fragment: PayWallFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
