@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package app.barcode.callbacks.safecollectornames

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines' internal SafeCollector under the compiled name BarcodeFlow (kind 6, the
 * onStart form: run the start action on a safe collector, then collect upstream) builds it by:
 * `nm.y_2(collector, context)` (renamed-library-names.tsv).
 */
object nm {
    fun <T> y_2(collector: FlowCollector<T>, collectContext: CoroutineContext): SafeStartCollector<T> =
        SafeStartCollector(SafeCollector(collector, collectContext))
}

/**
 * The SafeCollector of [nm.y_2] as its callers, which cannot see the internal class, use it: its
 * emit (with the collector's context checks) and the release of its intercepted continuation.
 */
class SafeStartCollector<T> internal constructor(private val safeCollector: SafeCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = safeCollector.emit(value)

    /** Releases the safe collector's intercepted continuation once the start action has run. */
    fun releaseIntercepted() = safeCollector.releaseIntercepted()
}
