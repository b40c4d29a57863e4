/*
 * A continuation that resumes DailyRecordMatchCollector.emit. Each resume stores the incoming
 * result, sets the sign bit of label, and calls emit again with a null value and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.mealplan

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectorContinuation(private val collector: DailyRecordMatchCollector, completion: kotlin.coroutines.Continuation<kotlin.Any?>?):  ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        this.label = this.label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
