/*
 * Suspends while collecting the view model's read-only events, handing each one to an
 * EventCollector that holds the back stack, sheet store and snackbar state.
 */
package app.onboarding

import androidx.compose.runtime.State
import app.chart.AxisLabelFunction
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

public suspend fun GoalViewModel.collectData(
    dest: NavBackStack<NavKey>,
    sheetStore: AxisLabelFunction,
    snackbar: State<*>
) {
    this.eventsReadOnly.collect(EventCollector(dest, sheetStore, snackbar, 0))
}
