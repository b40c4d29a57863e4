package app.rechange

/**
 * Supplies the activity-scoped view model store, creation extras or factory, chosen by [kind].
 */
class ActivityViewModelProviderLambda(
    @JvmField val fragment: MealSuggestionsBottomSheet,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // Kinds 0 and 3 yield the store, 1 and 4 the extras, and any other kind the factory.
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
