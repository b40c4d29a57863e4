package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

class PayWallFlowCollector(val activity: PayWallActivity) {
    /**
     * Same as the primary collector but for secondary events, handled by kind 11.
     */
    suspend fun collect() {
        // The flow never completes, so collection runs until the coroutine is cancelled.
        activity.viewModel.secondaryEventsFlow.collect(PayWallEventCollector(activity, 11))
    }
}
