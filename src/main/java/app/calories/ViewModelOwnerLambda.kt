/*
 * Returns an object from the hosting activity chosen by selector, repeating a cycle of three.
 * Selectors 0, 3, 6 and 9 give the ViewModelStore, and 1, 4, 7 and 10 give the default creation
 * extras. Selectors 2, 5 and 8, and any other value, give the default factory. The result is typed
 * Any, so callers must cast it. requireActivity throws if the fragment is detached.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment

class ViewModelOwnerLambda(private val fragment: FoodsFragment, private val selector: Int) : Function0<Any> {
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
