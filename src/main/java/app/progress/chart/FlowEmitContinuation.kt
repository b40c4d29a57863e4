@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress.chart

import app.rechange.SwitchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [SwitchingCollector.emit]: stores the result and re-enters emit. */
internal class FlowEmitContinuation(
    private val collector: SwitchingCollector,
    owner: Continuation<Any?>,
) : ContinuationImpl(owner) {

    var `label`: Int = 0

    var `result`: Result<Any?>? = null

    /**
     * Stores the resumed result where emit reads it, then re-enters emit with this same object so
     * it continues from the saved label.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells the state machine in emit that it is resuming rather than
        // starting fresh.
        this.`label` = this.`label` or Int.MIN_VALUE
        // The suspend emit is called with this object as its continuation.
        @Suppress("UNCHECKED_CAST")
        val emit = collector::emit as (Any?, Continuation<Any?>) -> Any?
        return emit(null, this)
    }
}
