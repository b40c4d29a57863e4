package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

class PayWallActivityCollector(val activity: PayWallActivity) {
    /**
     * Suspends for as long as the flow keeps emitting; cancelling the calling coroutine ends it.
     */
    suspend fun collect() {
        // The flow never completes, so collection runs until the coroutine is cancelled.
        activity.viewModel.eventsFlow.collect(PayWallEventCollector(activity, 10))
    }
}
