package app.fenromex

import androidx.lifecycle.viewModelScope
import app.plan.coroutines.UploadRepetitiveMealsJob
import kotlinx.coroutines.launch

/**
 * Starts UploadRepetitiveMealsJob in the view model scope, so the upload outlives this dialog.
 */
class SaveFenroMexLambda(@JvmField val fragment: FenroMexDialog) {
    fun save() {
        val viewModel = fragment.viewModel
        val date = fragment.getSelectedDate()
        viewModel.viewModelScope.launch { UploadRepetitiveMealsJob(viewModel, date).collect() }
    }
}
