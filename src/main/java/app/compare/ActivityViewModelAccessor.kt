/*
 * Returns, on each call, one of three lifecycle objects from the fragment's host activity, so it
 * can serve as a lazy provider.
 */
package app.compare

import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment

class ActivityViewModelAccessor(
    private val fragment: CompareFoodFragment,
    private val type: Int, // 0: viewModelStore, 1: defaultViewModelCreationExtras, otherwise: defaultViewModelProviderFactory
) : Function0<Any> {
    override fun invoke(): Any =
        when (type) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // invoke must only run while it is.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
