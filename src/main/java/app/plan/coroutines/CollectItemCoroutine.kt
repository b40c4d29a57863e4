/*
 * Emits one DateList item into the view model's itemCollector flow.
 */
package app.plan.coroutines

import app.model.DateList

suspend fun collectItem(viewModel: PlanViewModel, item: DateList) {
    viewModel.itemCollector.emit(item)
}
