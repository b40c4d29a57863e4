/*
 * Takes the first value of the Health Connect settings flow and emits its isAtLeatOneSyncOn result
 * as the LiveData's Boolean.
 */
package app.progress.chart

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.first

class HealthConnectSyncFlow(private val viewModel: ProgressTrackerViewModel) {
    suspend fun run(scope: LiveDataScope<Boolean>) {
        val settings = viewModel.healthConnectSettingManager.dataFlow.first()
        scope.emit(settings.isAtLeatOneSyncOn())
    }
}
