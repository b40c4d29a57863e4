/*
 * Collects the view model's calendar updates as a flow and routes each one through an update
 * collector. It suspends until its coroutine is cancelled.
 */
package app.mealplan

import androidx.lifecycle.asFlow
import app.search.location.EmitDispatcher

class RecordFlowCollector(private val owner: MealPlannerFragment) {
    suspend fun collect() {
        owner.viewModel.calendarUpdates.asFlow().collect(
            EmitDispatcher(1, CalendarUpdateCollector(owner, 1), owner)
        )
    }
}
