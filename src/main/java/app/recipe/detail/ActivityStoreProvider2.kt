package app.recipe.detail

/**
 * Store, creation-extras, and factory providers backed by the hosting activity.
 * [kind] selects the provided value.
 */
internal class ActivityStoreProvider2(private val fragment: RecipeDetailFragment, private val kind: Int) : () -> Any {
    /**
     * Kinds 0 to 2 and 3 to 5 return the same activity-scoped values, so two view models can share
     * the activity store.
     */
    override fun invoke(): Any =
        when (kind) {
            // requireActivity throws if the fragment is not attached.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
