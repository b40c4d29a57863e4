/*
 * Emits a single null value into the wrapped dispatcher each time run is called.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.recipe

import app.search.location.EmitDispatcher

class FlowEmitContinuation(
    val flow: EmitDispatcher
) {
    suspend fun run() {
        flow.emit(null)
    }
}
