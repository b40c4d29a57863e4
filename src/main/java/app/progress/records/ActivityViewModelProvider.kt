package app.progress.records

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment

// mode 0: view model store, 1: creation extras, otherwise: provider factory of the activity
class ActivityViewModelProvider(val fragment: ShowRecordsFragment, val mode: Int) : () -> Any {
    /**
     * The values come from the activity, so view models created through them are shared with the
     * activity and outlive this fragment.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
