/*
 * Collects the plan view model's timestampState, refreshing the calendar adapter on every
 * emission.
 */
package app.mealplan

internal class CalendarFlowSubscription(private val owner: CalendarFragment) {
    suspend fun subscribe() {
        owner.planViewModel.timestampState.collect(CalendarUpdateCollector(owner, 0))
    }
}
