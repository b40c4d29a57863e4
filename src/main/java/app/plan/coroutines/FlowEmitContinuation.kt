/*
 * Emits a single null value into the given switching collector.
 */
package app.plan.coroutines

import app.rechange.SwitchingCollector

class FlowEmitContinuation(private val collector: SwitchingCollector) {
    suspend operator fun invoke() {
        collector.emit(null)
    }
}
