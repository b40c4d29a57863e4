/*
 * Hands the fragment's host activity ViewModel pieces to a caller that takes a no-argument
 * function: the kind code picks the store, the creation extras, or, for any other code, the
 * default factory.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment

class FragmentViewModelProvider(
    private val fragment: ProgressFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0, 3, 6, 9, 10, 15, 18 -> fragment.requireActivity().viewModelStore
            1, 4, 7, 11, 13, 16, 19 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
