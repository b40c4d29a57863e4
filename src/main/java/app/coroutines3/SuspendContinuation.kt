// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SuspendContinuation : ContinuationImpl {
    val owner: PreferenceFlow
    var result: Any?
    var label: Int

    constructor(owner: PreferenceFlow, continuation: ContinuationImpl?) : super(continuation) {
        this.owner = owner
        this.result = null
        this.label = 0
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label before re-entering owner.collect with this same object
        // marks the call as a resumption, so collect can continue from the stored label instead of
        // starting over.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.collect(null, this)
    }
}
