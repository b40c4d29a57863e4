package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel

/**
 * Collects the plan's daily record updates and applies them to the progress tracker.
 * Does nothing if either view model is missing.
 */
class DailyRecordCollector(
    private val planViewModel: PlanViewModel?,
    private val progressViewModel: ProgressTrackerViewModel?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. collectLatest cancels an update still in progress when a
     * newer daily record arrives, and it suspends until the flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (planViewModel == null) {
            return
        }
        if (progressViewModel == null) {
            return
        }
        planViewModel.dailyRecordFlow.filterNotNull().collectLatest(UpdateDailyRecordStepsAction(progressViewModel))
    }
}
