/*
 * Returns one of the host activity's view-model store, creation extras or provider factory, chosen
 * by type; types 3 to 5 repeat types 0 to 2.
 */
package app.screen

class ActivityStoreProvider(private val type: Int, private val f: RecipeFilterSheet) : () -> Any {
    /**
     * Every branch calls requireActivity, so invoking this before the sheet is attached throws.
     */
    override fun invoke() = when (type) {
        0 -> f.requireActivity().viewModelStore
        1 -> f.requireActivity().defaultViewModelCreationExtras
        2 -> f.requireActivity().defaultViewModelProviderFactory
        3 -> f.requireActivity().viewModelStore
        4 -> f.requireActivity().defaultViewModelCreationExtras
        else -> f.requireActivity().defaultViewModelProviderFactory
    }
}
