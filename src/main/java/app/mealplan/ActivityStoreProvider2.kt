package app.mealplan

// Supplies the activity's view-model store, creation extras or factory, depending on the variant.
class ActivityStoreProvider2(
    private val owner: MealPlannerFragment,
    private val variant: Int
) : Function0<Any?> {
    /**
     * Variant 0 gives the store, 1 the creation extras, any other value the factory; all need the
     * fragment attached to an activity.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
