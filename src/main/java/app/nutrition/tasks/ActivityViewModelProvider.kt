/*
 * Hands back the host activity's view model store, creation extras or factory, per kind;
 * requireActivity throws when the fragment is detached.
 */
package app.nutrition.tasks

internal class ActivityViewModelProvider(
    private val kind: Int,
    private val fragment: TallariaTranslateSheet,
) : () -> Any {
    /**
     * Any other kind, negatives included, gives the factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
