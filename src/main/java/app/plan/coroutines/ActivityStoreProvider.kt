/*
 * Returns one of three activity-level view-model objects for a fragment, chosen by an integer
 * index: default creation extras, default provider factory, or the view model store.
 */
package app.plan.coroutines

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/** Supplies the activity's view model store, creation extras or factory, chosen by index. */
internal class ActivityStoreProvider(
    private val fragment: PlanFragment,
    private val index: Int,
) : () -> Any {
    /**
     * Any index outside both lists, such as 0, 3 or 30, falls through to the activity's view model
     * store; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any =
        when (index) {
            1, 4, 7, 11, 14, 17, 20, 21, 24, 27 -> fragment.requireActivity().defaultViewModelCreationExtras
            2, 5, 8, 12, 15, 18, 22, 25, 28 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.requireActivity().viewModelStore
        }
}
