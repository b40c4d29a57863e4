package app.onboarding

import androidx.compose.runtime.State
import app.chart.AxisLabelFunction
import app.navigation.BackStack

public suspend fun GoalViewModel.collectData(
    dest: BackStack,
    sheetStore: AxisLabelFunction,
    snackbar: State<*>
) {
    // Suspends for as long as the events flow keeps emitting; each event goes to the collector.
    this.eventsReadOnly.collect(EventCollector(dest, sheetStore, snackbar, 0))
}
