package app.calories.ui

import android.os.Looper
import app.plan.coroutines.PlanViewModel
import kotlinx.coroutines.flow.update

/**
 * Drops the selected day's record from the plan view model: its LiveData, its StateFlow and the
 * plan state's active record become null together (as PlanViewModel's private publishDailyRecord
 * keeps them), so the next step does not see the old record; the next load publishes a fresh one.
 * Callers: the calorie-cycling editor's RESULT_OK (SwitchLambdaDispatcher kind 3), the edit-goal
 * flow before its Next event (UiAction kind 10) and PlanAction.RemoveDailyRecord (AuthStateCollector).
 * Guess: "remove" clears the in-memory selection; nothing is deleted from storage.
 */
fun removeDailyRecord(homeVM: PlanViewModel) {
    if (Looper.myLooper() == Looper.getMainLooper()) homeVM.dailyRecord.value = null else homeVM.dailyRecord.postValue(null)
    homeVM.dailyRecordState.value = null
    homeVM.planUiState.update { it.copy(activeDailyrecord = null) }
}

/** [removeDailyRecord] as a call on the view model. */
fun PlanViewModel.removeDailyRecord() = removeDailyRecord(this)
