package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * Coroutine collector that observes the `toastFlow` of the
 * [PayWallActivity]'s ViewModel.
 */
class PayWallP0Collector(
    private val activity: PayWallActivity,
) {

    /**
     * Starts collecting entries from the paywall's toast flow.
     *
     * Each entry is handed to [PayWallActivityCollector] with kind 9.
     */
    suspend fun run() {
        // Each toast entry is handled as it arrives; no debounce is applied, so every entry
        // reaches the collector.
        activity.viewModel()
            .toastFlow
            .collect(
                PayWallActivityCollector(
                    activity,
                    9
                )
            )
    }

}
