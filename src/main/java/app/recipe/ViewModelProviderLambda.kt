/*
 * Returns one piece of the host activity's view-model setup, chosen by switchIndex, as Any?, so
 * callers must cast the result. Indices 0 to 17 repeat in groups of three: index mod 3 equal to 0
 * gives viewModelStore, 1 gives the default creation extras, and 2 gives the default provider
 * factory. Any other index returns the fragment itself.
 */
package app.recipe

class ViewModelProviderLambda(
    private val fragment: RecipeBottomSheetFragment,
    private val switchIndex: Int,
) : () -> Any? {

    /**
     * For example, 7 mod 3 is 1, so 7 yields creation extras; requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): Any? = when (switchIndex) {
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
        11 -> fragment.requireActivity().defaultViewModelProviderFactory
        12 -> fragment.requireActivity().viewModelStore
        13 -> fragment.requireActivity().defaultViewModelCreationExtras
        14 -> fragment.requireActivity().defaultViewModelProviderFactory
        15 -> fragment.requireActivity().viewModelStore
        16 -> fragment.requireActivity().defaultViewModelCreationExtras
        17 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
