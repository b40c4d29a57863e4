/*
 * Points the view model's shopping list generator at the given date range and plan-builder flag,
 * then makes its init job, run in the view model's context, this LiveData's source.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import java.util.Date

suspend fun LiveDataScope<Any?>.dateRangeLiveDataBlock(
    viewModel: PlanViewModel,
    startDate: Date,
    endDate: Date,
    refresh: Boolean
) {
    with(viewModel.shoppingListGenerator) {
        this.startDate = startDate
        this.endDate = endDate
        this.planBuilderActivated = viewModel.isPlanBuilder

        emitSource(this.initJob.asLiveData(viewModel.coroutineContext))
    }
}
