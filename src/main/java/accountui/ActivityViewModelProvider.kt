/*
 * Returns the host activity's view-model plumbing for an AccountFragment: its ViewModelStore, its
 * default CreationExtras, or its default ViewModelProvider.Factory. Each instance is fixed to one
 * kind. Every call looks the activity up again through requireActivity, so it throws
 * IllegalStateException while the fragment is not attached.
 */
package accountui

import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment

/**
 * The result type is Any, so callers must cast it to whatever type their kind selects. A mismatch
 * shows up only at that cast.
 */
class ActivityViewModelProvider (
    private val fragment: AccountFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Kinds 0–8 cycle through store, extras and factory. From 9 the cycle slips: 9 and 10 are both
     * the store, 20 and 21 are both extras, and 25 and 26 are both the factory. Kind 29, or any
     * other number including negatives, falls to the factory. For example, kind 10 gives
     * viewModelStore and kind 12 gives the factory.
     */
    override fun invoke(): Any {
        return when(kind) {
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
            21 -> fragment.requireActivity().defaultViewModelCreationExtras
            22 -> fragment.requireActivity().defaultViewModelProviderFactory
            23 -> fragment.requireActivity().viewModelStore
            24 -> fragment.requireActivity().defaultViewModelCreationExtras
            25 -> fragment.requireActivity().defaultViewModelProviderFactory
            26 -> fragment.requireActivity().defaultViewModelProviderFactory
            27 -> fragment.requireActivity().viewModelStore
            28 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
