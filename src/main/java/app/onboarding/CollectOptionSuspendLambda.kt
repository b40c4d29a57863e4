package app.onboarding

import app.chart.AxisLabelFunction
import app.navigation.BackStack
import app.search.location.EmitDispatcher

public suspend fun ProfileViewModel.collectOption(
    dest: BackStack,
    sheetStore: AxisLabelFunction
) {
    // Suspends while the event flow emits, forwarding each event to the dispatcher.
    this.eventFlow.collect(EmitDispatcher(7, dest, sheetStore))
}
