/*
 * Suspends while collecting a snapshotFlow driven by PlanUpdateContinuation over the back stack,
 * handing each value to StateCollectorSink.INSTANCE until cancelled.
 */
package app.social.screens

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import paywall.PlanUpdateContinuation
import androidx.compose.runtime.snapshotFlow

class StateCollector(
    val viewModel: NavBackStack<NavKey>,
) {
    suspend fun run() {
        snapshotFlow(PlanUpdateContinuation(viewModel, 7)).collect(
            StateCollectorSink.INSTANCE
        )
    }
}
