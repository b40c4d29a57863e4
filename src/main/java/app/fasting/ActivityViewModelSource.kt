/*
 * Returns the hosting activity's ViewModelStore (selector 0), its default creation extras (1) or
 * its default factory (any other value). requireActivity throws when the fragment is detached.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment

class ActivityViewModelSource(private val fragment: FasticHistoryFragment, private val selector: Int) : Function0<Any> {
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
