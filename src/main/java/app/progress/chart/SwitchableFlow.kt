package app.progress.chart

import app.barcode.callbacks.BarcodeFlow
import app.rechange.SwitchingCollector
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow whose collection depends on [mode]: forwards another flow through a
 * [SwitchingCollector], emits the items of an iterable or a single value,
 * or collects inside a coroutine scope.
 */
internal class SwitchableFlow(
    private val delegate: Any,
    private val mode: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // The mode picks both the delegate type and the SwitchingCollector variant; the
            // delegate must match the cast or collect throws ClassCastException.
            0 -> (delegate as mm.C_2<*>).collect(SwitchingCollector(collector, 5))
            1 -> (delegate as BarcodeFlow).collect(SwitchingCollector(collector, 9))
            2 -> (delegate as mm.C_2<*>).collect(SwitchingCollector(collector, 10))
            3 -> {
                // Emits items one by one in iteration order; an empty iterable emits nothing.
                for (value in delegate as Iterable<*>) {
                    collector.emit(value)
                }
            }
            // Emits the delegate as one value; it must be Serializable.
            4 -> collector.emit(delegate as Serializable)
            else -> coroutineScope(
                nm.u_2(delegate as mm.u_2, collector, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
