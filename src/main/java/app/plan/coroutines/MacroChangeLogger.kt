package app.plan.coroutines

import app.common.ResponseFactory

class MacroChangeLogger(
    private val viewModel: PlanViewModel,
) {
    fun log() {
        // Logs under the fixed event name used by compare-foods analytics.
        ResponseFactory.logEvent(viewModel.compareFoodsAnalytics.tracker.eventLogger, "compareFoodsChangeMacros")
    }
}
