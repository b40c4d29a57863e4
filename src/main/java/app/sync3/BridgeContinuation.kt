/*
 * Carries resume state for UserRepository2.syncUser: each resumption stores the incoming result,
 * sets label's sign bit to mark a resumption, and calls syncUser again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BridgeContinuation(val owner: UserRepository2, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.syncUser(null, this)
    }
}
