/*
 * Collects the view model's uiState flow and passes its emissions to a FlowObserver that wraps the
 * callback, with argument 2.
 */
package app.pending

import app.callbacks.SocialFeedViewModel
import app.onboarding3.FlowObserver
import paywall.BackstackActionLambda

class FlowCollectorTask(
    private val flow: SocialFeedViewModel,
    private val collector: BackstackActionLambda
) {
    suspend fun collect() {
        flow.uiState.collect(FlowObserver(collector, 2))
    }
}
