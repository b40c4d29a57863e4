package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PriveRiaBottomSheet

/**
 * PriveRiaBottomSheet ile ilgili çeşitli lambdaların birleştirilmiş hali.
 * branch parametresi ile hangi lambdanın çalışacağına karar verilir.
 *
 * branch == 0: aktivitenin ViewModelStore'u.
 * branch == 1: aktivitenin varsayılan CreationExtras'ı.
 * diğer değerler: aktivitenin varsayılan ViewModelProvider.Factory'si.
 */
class ActivityViewModelLambda(
    private val sheet: PriveRiaBottomSheet,
    private val branch: Int,
) : () -> Any {
    /**
     * Every branch calls requireActivity, so invoking this while the sheet is not attached to an
     * activity throws IllegalStateException.
     */
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                return sheet.requireActivity().viewModelStore
            }
            1 -> {
                return sheet.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return sheet.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
