/*
 * Continuation that resumes ViewStateGate.emit: invokeSuspend keeps the resumed value in result,
 * sets the top bit of label, and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.barcode.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
internal class EmitContinuation3(
    private val `this$0`: ViewStateGate,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.emit(null as Int?, this as Continuation<in Int?>)
    }
}
