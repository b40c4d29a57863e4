/*
 * Returns, by id, the host activity's view-model store (0), default creation extras (1) or, for
 * any other id, its default factory.
 */
package app.meal.sheets

import kotlin.jvm.internal.Lambda

class FragmentActivityLambda(val fragment: RegularItemLookupFragment, val id: Int) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (this.id) {
        0 -> this.fragment.requireActivity().viewModelStore
        1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
        else -> this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
