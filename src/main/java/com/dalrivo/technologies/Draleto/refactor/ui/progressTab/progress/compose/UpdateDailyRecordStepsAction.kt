package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.flow.update
import app.progress.chart.ProgressTrackerViewModel

/**
 * Copies the steps data of an updated daily record into the matching entry of the progress list.
 */
class UpdateDailyRecordStepsAction(
    private val viewModel: ProgressTrackerViewModel,
) : suspend (DailyRecord) -> Unit {

    /**
     * Only the first entry whose id matches is replaced. If no entry matches, the same list
     * instance is returned unchanged, so the state does not change.
     */
    override suspend fun invoke(updatedDailyRecord: DailyRecord) {
        viewModel.activeWidgets.update { oldList ->
            val idx = oldList.indexOfFirst { it.dailyRecordId == updatedDailyRecord.dailyRecordID }
            // The list is copied before the change so the previous state value is never modified
            // in place.
            if (idx != -1) oldList.toMutableList().also {
                it[idx] = it[idx].copy(stepsData = updatedDailyRecord.stepsData)
            } else oldList
        }
    }
}
