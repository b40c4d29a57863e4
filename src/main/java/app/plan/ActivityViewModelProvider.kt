/*
 * Hands the hosting activity's view model parts to the fragment, so its view model is shared at
 * activity scope.
 */
package app.plan

internal class ActivityViewModelProvider(private val kind: Int, private val fragment: PlanFragment2) : () -> Any {
    override operator fun invoke(): Any {
        // Kind 0 yields the store, kind 1 the creation extras, and any other value the factory.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
