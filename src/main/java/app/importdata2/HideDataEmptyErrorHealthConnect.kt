package app.importdata2

import app.importdata.ImportDataViewModel
import kotlinx.coroutines.flow.update

/**
 * Closes the "no data found in Health Connect" alert of the import screen: clears the flag the
 * screen shows it by ([com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData.showDataEmptyErrorHealthConnect]);
 * every other field is kept and a null state stays null.
 */
fun ImportDataViewModel.hideDataEmptyErrorHealthConnect() {
    messageState.update { data -> data?.copy(showDataEmptyErrorHealthConnect = false) }
}
