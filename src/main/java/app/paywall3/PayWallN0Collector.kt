package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * Collector that observes the paywall's `progressFlow`.
 *
 * It delegates each value to [PayWallActivityCollector] with kind 8.
 */
class PayWallN0Collector(
    private val activity: PayWallActivity,
) {

    /**
     * Starts collecting the `progressFlow` from the paywall ViewModel.
     */
    suspend fun run() {
        // Suspends for as long as progressFlow keeps emitting, so cancellation comes only from the
        // calling scope.
        activity
            .viewModel()
            .progressFlow
            .collect(
                PayWallActivityCollector(
                    activity,
                    8
                )
            )
    }
}
