package app.rechange

/**
 * Supplies the activity-scoped view model store, creation extras or factory, chosen by [kind].
 */
class ActivityViewModelLambda(
    @JvmField val fragment: RechangeBottomSheet,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // Kinds 0, 3 and 6 all yield the store, so several delegates can share one class;
            // requireActivity throws if the fragment is detached.
            0, 3, 6 -> fragment.requireActivity().viewModelStore
            // Kinds 1, 4 and 7 yield the creation extras; every other kind falls through to the
            // factory.
            1, 4, 7 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
