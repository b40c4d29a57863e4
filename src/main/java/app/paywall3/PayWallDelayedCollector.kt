package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import kotlinx.coroutines.flow.debounce

/**
 * Collects and debounces purchase state changes from the activity's view model.
 */
class PayWallDelayedCollector(
    private val activity: PayWallActivity,
) {

    /**
     * Starts collecting purchase state changes.
     *
     * Applies a debounce of 1000 ms and forwards the state
     * to [PayWallActivityCollector] with kind 7.
     */
    suspend fun run() {
        // Each state must stay unchanged for 1000 ms before it is forwarded; rapid changes drop
        // every value but the last of a burst.
        activity.viewModel()
            .purchaseStateFlow
            .debounce(timeoutMillis = 1000)
            .collect(
                PayWallActivityCollector(
                    activity,
                    7
                )
            )
    }
}
