/*
 * Pushes each value of the view model's progress UI state flow into a produceState scope, but
 * holds back on the initial load.
 */
package app.progress.widgets

import androidx.compose.runtime.ProduceStateScope
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import kotlinx.coroutines.delay

class BannerFlowCollector(
    private val reorderState: ProgressTrackerViewModel?
) {
    
    suspend fun collect(scope: ProduceStateScope<ProgressTrackerUiState?>) {
        // Waits 450 ms only while firstLoad is set, then clears it so later collections start at
        // once; with a null view model it only waits and returns.
        if (reorderState == null || reorderState.firstLoad) {
            delay(450L)
            reorderState?.firstLoad = false
        }
        
        // Colectar el flujo de progressUiState
        reorderState?.progressUiState?.collect { scope.value = it }
    }
}
