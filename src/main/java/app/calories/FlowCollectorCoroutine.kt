/*
 * Collects the owner's loaded flow into a FlowObserver built with the owner and 3.
 */
package app.calories

import app.onboarding3.FlowObserver

class FlowCollectorCoroutine(private val owner: app.calories.ConfigurePlanViewModel) {
    suspend fun collect() {
        owner.flowSource.loadFlow()
            .collect(FlowObserver(owner, 3))
    }
}
