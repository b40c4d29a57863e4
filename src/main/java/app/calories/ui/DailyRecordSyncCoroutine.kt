/*
 * Does the same close-and-refresh as the save variant but in the other order: after the sheet
 * hides and 300 ms pass, the active daily record is reloaded first, and only then is a copy of the
 * editor state with isVisible false pushed to the view model.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.calories.ConfigurePlanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.plan.coroutines.PlanViewModel

class DailyRecordSyncCoroutine(
    private val repository: SheetState,
    private val dailyRecordPresenter: PlanViewModel,
    private val uiStateHolder: State<CaloriesEditUiState>,
    private val uiStateSink: ConfigurePlanViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.hide()
        delay(300L)
        val dailyRecord = dailyRecordPresenter.uiState.value.activeDailyrecord
        val dailyRecordID = dailyRecord?.dailyRecordID
        // Without an active daily record nothing is reloaded; the editor is hidden either way.
        if (dailyRecordID != null) {
            dailyRecordPresenter.loadDailyRecord(dailyRecordID, false)
        }
        // The copy is made from the holder's value as it stands after the reload call returns.
        uiStateSink.setEditCaloriesAdvanced(uiStateHolder.value.copy(isVisible = false))
    }
}
