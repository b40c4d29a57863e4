/*
 * Supplies, by classId, one of the three things a ViewModelProvider needs to reach a view model
 * scoped to the dialog's host activity: 0 gives its ViewModelStore, 1 its default CreationExtras,
 * and any other value its default factory. Each call reads the activity again, and requireActivity
 * throws IllegalStateException while the dialog is not attached.
 */
package app.reportbug

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ActivityViewModelLambda(private val dialog: ReportBugDialog, private val classId: Int) : () -> Any {

    public override fun invoke(): Any {
        when (classId) {
            0 -> {
                val viewModelStore: ViewModelStore = dialog.requireActivity().viewModelStore
                return viewModelStore;
            }

            1 -> {
                val defaultViewModelCreationExtras: CreationExtras = dialog.requireActivity().defaultViewModelCreationExtras
                return defaultViewModelCreationExtras;
            }

            else -> {
                val defaultViewModelProviderFactory: ViewModelProvider.Factory = dialog.requireActivity().defaultViewModelProviderFactory
                return defaultViewModelProviderFactory;
            }
        }
    }


}
