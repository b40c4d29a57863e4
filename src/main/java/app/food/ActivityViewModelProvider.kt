/*
 * Returns, chosen by an integer kind, a piece of the FoodDetailDialog host activity's view-model
 * setup: its store, default creation extras or default factory.
 */
package app.food

/**
 * Supplies the activity's view model store, creation extras and factory
 * for activity-scoped view models; any other kind returns the fragment itself.
 */
class ActivityViewModelProvider(val fragment: FoodDetailDialog, val kind: Int) : () -> Any?  {

    /**
     * Kinds 0 to 17 repeat in threes: kind % 3 gives 0 for the store, 1 for the creation extras
     * and 2 for the factory, so kind 7 leaves 1 and returns the extras. Every one of these
     * branches calls requireActivity, which throws if the dialog has no activity. A kind outside 0
     * to 17 returns the fragment itself.
     */
    override fun invoke(): Any {
        return when (kind) {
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
}
