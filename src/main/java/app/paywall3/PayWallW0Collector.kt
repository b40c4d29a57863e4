package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * Collects the paywall ready state from the activity's view model.
 */
class PayWallW0Collector(
    private val activity: PayWallActivity,
) {

    /**
     * Starts collecting the paywall ready state.
     *
     * Each value is handed to [PayWallActivityCollector] with kind 6.
     */
    suspend fun run() {
        // Suspends until the collection ends or the calling scope is cancelled, so it must run
        // inside a scope tied to the activity's lifetime.
        activity.viewModel().paywallReadyFlow.collect(
            PayWallActivityCollector(activity, 6)
        )
    }
}
