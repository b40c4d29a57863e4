/*
 * Pushes a daily record id onto the view model's submit flow.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.submitRecordAction(viewModel: PlanViewModel, dailyRecordId :String) {
    viewModel.submitFlow.emit(dailyRecordId)
}
