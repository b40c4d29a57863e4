/*
 * Carries resume state for DailyRecordRepository2.dispatchRecord: each resumption stores the
 * incoming result, sets label's sign bit to mark a resumption, and re-enters dispatchRecord with
 * null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DispatchContinuation(val owner: DailyRecordRepository2, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.dispatchRecord(null, null, null, this)
    }
}
