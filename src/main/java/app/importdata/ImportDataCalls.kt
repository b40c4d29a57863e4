package app.importdata

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import kotlinx.coroutines.coroutineScope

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
