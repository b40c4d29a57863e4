/*
 * Handles the values the import screen sends back, choosing a branch by runtime type: a Uri, a
 * Boolean or a Date. Each branch reads the current ImportDataUiState and launches work on the view
 * model's scope with Dispatchers.IO, so invoke returns without waiting for that work. Any other
 * type, or null, does nothing.
 */
package app.importdata2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.importdata.CopyImportFileToCache
import app.importdata.ImportDataViewModel
import app.importdata.UpdateFlagOne
import app.importdata.UpdateImportDate
import app.importdata.UpdateImportStartDate
import app.notifications4.toLocalDate2
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class ImportDataCallback(
    private val viewModel: ImportDataViewModel,
    private val uiState: MutableState<ImportDataUiState>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is Uri -> {
                // When there is no uiData or no selected app, the Uri is dropped and nothing is
                // launched.
                val selectedApp = uiState.value.uiData?.selectedApp ?: return
                viewModel.viewModelScope.launch(Dispatchers.IO) { CopyImportFileToCache(p1, viewModel, selectedApp) }
            }
            is Boolean -> {
                val uiData = uiState.value.uiData ?: return
                // The passed Boolean is ignored; the flag is flipped from the state, so a current
                // true launches with false.
                val newValue = !uiData.canImportBodyMeasures
                viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateFlagOne(viewModel, newValue))
            }
            is Date -> {
                val current = uiState.value
                val localDate = p1.toLocalDate2()
                when (current.uiData?.calendarVisibleType) {
                    "startDate" -> viewModel.viewModelScope.launch(Dispatchers.IO) { UpdateImportStartDate(viewModel, localDate) }
                    "endDate" -> viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateImportDate(viewModel, localDate))
                }
                // This runs for every Date, even when the calendar type matches neither branch,
                // and it does not wait for the launched update.
                viewModel.importFromText(null)
            }
        }
    }
}
