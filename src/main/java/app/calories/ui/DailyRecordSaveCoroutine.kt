/*
 * Closes the calories editor sheet and refreshes the plan: it waits for the sheet's hide to finish
 * plus 300 ms, then writes a copy of the editor state with isVisible false to the view model, and
 * only then reloads the active daily record.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.calories.ConfigurePlanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.plan.coroutines.PlanViewModel

class DailyRecordSaveCoroutine(
    private val repository: SheetState,
    private val dailyRecordPresenter: PlanViewModel,
    private val uiStateHolder: State<CaloriesEditUiState>,
    private val uiStateSink: ConfigurePlanViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.hide()
        delay(300L)
        uiStateSink.setEditCaloriesAdvanced(uiStateHolder.value.copy(isVisible = false))
        val dailyRecord = dailyRecordPresenter.uiState.value.activeDailyrecord
        val dailyRecordID = dailyRecord?.dailyRecordID
        // With no active daily record, or one without an ID, only the hide steps run.
        if (dailyRecordID != null) {
            dailyRecordPresenter.loadDailyRecord(dailyRecordID, false)
        }
    }
}
