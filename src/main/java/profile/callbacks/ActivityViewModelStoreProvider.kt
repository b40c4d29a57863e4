/*
 * Lazily hands a ProfileFragment one part of its host activity's ViewModel setup: the
 * viewModelStore, the default creation extras or the default provider factory. The integer
 * selector fixed at construction decides which part is returned. Each call reads it fresh from
 * requireActivity(), so the fragment must be attached when invoke() runs.
 */
package profile.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment

class ActivityViewModelStoreProvider(
    val fragment: ProfileFragment,
    val selector: Int
) : Function0<Any> {
    /**
     * Selectors 0 to 9 repeat the cycle store, extras, factory, so 3, 6 and 9 give the store and 5
     * and 8 the factory.
     */
    override operator fun invoke(): Any = when (selector) {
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
        // 9 and 10 both give the store, which shifts the cycle so that 13, 16 and 19 are stores
        // and 12, 15 and 18 are factories.
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelCreationExtras
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelCreationExtras
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().viewModelStore
        17 -> fragment.requireActivity().defaultViewModelCreationExtras
        18 -> fragment.requireActivity().defaultViewModelProviderFactory
        19 -> fragment.requireActivity().viewModelStore
        20 -> fragment.requireActivity().defaultViewModelCreationExtras
        // 20 and 21 both give extras, which shifts the cycle again so that 22, 25 and 28 are
        // factories and 23 and 26 are stores.
        21 -> fragment.requireActivity().defaultViewModelCreationExtras
        22 -> fragment.requireActivity().defaultViewModelProviderFactory
        23 -> fragment.requireActivity().viewModelStore
        24 -> fragment.requireActivity().defaultViewModelCreationExtras
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        26 -> fragment.requireActivity().viewModelStore
        27 -> fragment.requireActivity().defaultViewModelCreationExtras
        // 28, and any value outside 0 to 28 including negatives, returns the factory.
        28 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }

}
