/*
 * Returns one of three objects from the host fragment's activity: the view-model store for source
 * 0, the default creation extras for 1, and the default factory for any other value.
 */
package app.recipe.detail

class ActivityStoreProvider(
    private val host: RechangeFoodFragment,
    private val source: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any = when (source) {
        0 -> host.requireActivity().viewModelStore
        1 -> host.requireActivity().defaultViewModelCreationExtras
        else -> host.requireActivity().defaultViewModelProviderFactory
    }
}
