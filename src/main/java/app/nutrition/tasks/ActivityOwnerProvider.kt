package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet

/**
 * Lazy supplier for activity-scoped view model pieces; it is called on demand and throws if the
 * sheet is detached.
 */
class ActivityOwnerProvider(private val sheet: TallariaLogItemsBottomSheet, private val kind: Int) : () -> Any {
    // kind cycles through store, creation extras and factory of the host activity
    override operator fun invoke(): Any = when (kind) {
        // kind modulo 3 picks the piece: 0 store, 1 extras, anything else factory.
        0, 3, 6, 9 -> sheet.requireActivity().viewModelStore
        1, 4, 7, 10 -> sheet.requireActivity().defaultViewModelCreationExtras
        else -> sheet.requireActivity().defaultViewModelProviderFactory
    }
}
