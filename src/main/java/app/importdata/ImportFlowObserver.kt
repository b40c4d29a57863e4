/*
 * Suspend block that collects the view model's isLoadingFlow into an ImportEventCollector on
 * branch 0 until the collecting scope is cancelled.
 */
package app.importdata

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import kotlinx.coroutines.CoroutineScope

class ImportFlowObserver(private val fragment: ImportDataFlowFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.importDataViewModel.isLoadingFlow.collect(ImportEventCollector(fragment, 0))
    }
}
