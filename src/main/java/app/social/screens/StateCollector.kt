package app.social.screens

import app.compose3.ComposeUtils
import androidx.navigation3.runtime.NavBackStack
import paywall.PlanUpdateContinuation

class StateCollector(
    val viewModel: NavBackStack,
) {
    /**
     * Suspends for as long as the collector runs, so it should be launched from a scope that is
     * cancelled with the screen.
     */
    suspend fun run() {
        // Each new value read from viewModel through the snapshot is passed to StateCollectorSink.
        ComposeUtils.snapshotFlow(
            PlanUpdateContinuation(viewModel, 7)
        ).collect(
            StateCollectorSink.INSTANCE
        )
    }
}
