/*
 * Holds the resume of a suspended emit call: invokeSuspend stores the result in value, sets the
 * sign bit of stateBits, then calls the collector's emit with null.
 */
package app.progress.chart

import app.rechange.SwitchingCollector

class EmitContinuation(
    private val collector: SwitchingCollector
) {
    var value: Any? = null
        private set
    var stateBits = 0
        private set

    suspend fun invokeSuspend(result: Any?): Any? {
        this.value = result
        // Mark the call as resumed before re-entering emit
        this.stateBits = stateBits or Integer.MIN_VALUE
        return this.collector.emit(null)
    }
}
