package accountui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment

// Supplies the hosting activity's view model store, creation extras and factory for activity-scoped view models
class ActivityViewModelLambda(private val fragment: AccountFragment, private val index: Int) : Function0<Any> {
    /**
     * Index 0 yields the activity's view model store, 1 its default creation extras, and any other
     * index its default provider factory; the activity must be attached or requireActivity throws.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
