/*
 * Returns one part of the host activity's view model setup on demand: its viewModelStore, its
 * default creation extras or its default provider factory. Each call goes through requireActivity,
 * so it throws if the fragment is not attached to an activity.
 */
package ui.shoppinglist

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment

class ActivityStoreLookup(private val fragment: ShoppingListFragment, private val kind: Int) : Function0<Any> {
    /**
     * The result is typed Any, so the caller must cast it to the type that matches its kind.
     */
    override fun invoke(): Any {
        // For kinds 0 to 10, kind modulo 3 picks the store (0), the extras (1) or the factory (2),
        // so 4 gives the extras and 9 gives the store. Any other kind, including negatives,
        // returns the factory; for example, 11 and 12 both return it.
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            3 -> {
                return fragment.requireActivity().viewModelStore
            }
            4 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            5 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            6 -> {
                return fragment.requireActivity().viewModelStore
            }
            7 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            8 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            9 -> {
                return fragment.requireActivity().viewModelStore
            }
            10 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
