package app.onboarding

import app.chart.AxisLabelFunction
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.search.location.EmitDispatcher

public suspend fun ProfileViewModel.collectOption(
    dest: NavBackStack<NavKey>,
    sheetStore: AxisLabelFunction
) {
    // Suspends while the event flow emits, forwarding each event to the dispatcher.
    this.eventFlow.collect(EmitDispatcher(7, dest, sheetStore))
}
