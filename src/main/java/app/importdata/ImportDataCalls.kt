package app.importdata

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import androidx.lifecycle.viewModelScope
import app.notifications4.toLocalDate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The call forms the import screens use on the view model for the import work the tree holds as
 * blocks and functions of this package. ImportDataFlowFragment.setupObservers launches the three
 * collectors, each in its own coroutine; the collectors read the fragment's own
 * importDataViewModel, which is the receiver here.
 */

/** Collects the loading flow into the fragment ([ImportFlowObserver]); suspends while it collects. */
internal suspend fun ImportDataViewModel.importFlowObserver(fragment: ImportDataFlowFragment) {
    coroutineScope { ImportFlowObserver(fragment).invoke(this) }
}

/** Collects the error-event flow into the fragment ([ObserveFirstFlowCollector]). */
internal suspend fun ImportDataViewModel.observeFirstFlowCollector(fragment: ImportDataFlowFragment) {
    ObserveFirstFlowCollector(fragment)
}

/** Collects the result-event flow into the fragment ([ObserveSecondFlowCollector]). */
internal suspend fun ImportDataViewModel.observeSecondFlowCollector(fragment: ImportDataFlowFragment) {
    ObserveSecondFlowCollector(fragment)
}

/**
 * Loads the Health Connect weights and body fat into this view model ([FetchHealthConnectData]);
 * ValueCallback2 kind 16 runs it on the IO dispatcher once the permission is granted.
 */
internal suspend fun ImportDataViewModel.fetchHealthConnectData() {
    FetchHealthConnectData(this)
}

/**
 * The import screen's date dialog closed on [date]: it becomes the start of the imported range when
 * [isStartDate] ([UpdateImportStartDate]), otherwise its end ([UpdateImportDate]), as
 * ImportDataCallback does for a picked date.
 */
internal fun ImportDataViewModel.onDateChanged(date: Date, isStartDate: Boolean) {
    val localDate = date.toLocalDate2()
    if (isStartDate) {
        viewModelScope.launch(Dispatchers.IO) { UpdateImportStartDate(this@onDateChanged, localDate) }
    } else {
        viewModelScope.launch(Dispatchers.IO, block = UpdateImportDate(this, localDate))
    }
}
