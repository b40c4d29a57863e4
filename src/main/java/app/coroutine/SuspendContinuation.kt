/*
 * Holds a suspended call's saved result and state. On resumption, invokeSuspend stores the result,
 * sets the resumed flag, and passes this continuation back to SuspendOperations.perform, returning
 * whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks the call as resumed from this continuation
        state = state or Int.MIN_VALUE
        return SuspendOperations.perform(
            null,
            this
        )
    }
}
