/*
 * Starts the repeat-meal upload for the dialog's selected date in the view model's scope. invoke
 * ignores the passed scope and returns as soon as the launch is made, without waiting for
 * collect() to finish.
 */
package app.fenromex

import androidx.lifecycle.viewModelScope
import app.plan.coroutines.UploadRepetitiveMealsJob
import kotlinx.coroutines.launch

class SaveFenroMexLambda(@JvmField val fragment: FenroMexDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = save()

    fun save() {
        val viewModel = fragment.viewModel
        val date = fragment.getSelectedDate()
        viewModel.viewModelScope.launch { UploadRepetitiveMealsJob(viewModel, date).collect() }
    }
}
