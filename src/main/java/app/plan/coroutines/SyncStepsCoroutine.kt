package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * If there is a saved record state: loads its daily record, starts the steps
 * sync for it, stores a copy of the record whose `stepsData` has `lastSync`
 * cleared and finally clears the saved state.
 */
suspend fun syncSteps(scope: CoroutineScope, viewModel: PlanViewModel) {
    // Each missing piece (state, record, steps data) ends quietly without clearing the saved
    // state.
    val state = viewModel.savedRecordState.value ?: return
    val record = viewModel.fetchLocalRecord(state.dailyRecordId) ?: return
    val stepsData = record.stepsData ?: return
    // The sync runs concurrently, so the cleared copy below may be stored before it finishes.
    scope.launch(block = stepsLaunchBlock(viewModel, record, stepsData))

    val updated = record.copy(stepsData = stepsData.copy(lastSync = null))
    viewModel.updateStepData(updated)
    // Cleared last so a repeated call finds nothing and does no second sync.
    viewModel.savedRecordState.update { null }
}

/**
 * The steps sync that [syncSteps] starts for [record]. Guess: it stores the record with [stepsData] through
 * the view model's updateDailyRecord ([updateStepsLambda]), the steps write of the plan's coroutines.
 */
internal fun stepsLaunchBlock(
    viewModel: PlanViewModel,
    record: com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord,
    stepsData: com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
): suspend CoroutineScope.() -> Unit = { updateStepsLambda(viewModel, record, stepsData) }
