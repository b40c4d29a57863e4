/*
 * Hands a caller one of the host activity's ViewModel pieces through a no-argument function: its
 * store, its default creation extras or its default factory, chosen by tabIndex.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class ActivityStoreProvider(
    private val fragment: DatabaseFragment,
    private val tabIndex: Int
) : Function0<Any> {
    override fun invoke(): Any = when (tabIndex) {
        // From 0 to 17, index mod 3 picks store, extras or factory, so 7 gives extras; any other
        // index gives the factory.
        0, 3, 6, 9, 12, 15 -> fragment.requireActivity().viewModelStore
        1, 4, 7, 10, 13, 16 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
