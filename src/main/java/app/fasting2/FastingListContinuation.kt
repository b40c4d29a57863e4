/*
 * Holds suspended state for a call to FastHistoryBuilder.fetchHistory and re-enters it on resume;
 * the suppressions let it subclass the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.fasting2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FastingListContinuation(
    val source: app.fasting2.FastHistoryBuilder,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var owner: app.fasting2.FastHistoryBuilder? = null
    var status: String? = null
    var items: List<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower bits, so label 2 becomes Int.MIN_VALUE or 2.
        this.label = label or Int.MIN_VALUE
        return source.fetchHistory(null, null, this)
    }
}
