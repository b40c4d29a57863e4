/*
 * Carries resume state for HealthConnectRepository.retryRequest: each resumption stores the
 * incoming result, sets label's sign bit to mark a resumption, and calls retryRequest again with
 * itself. This class never reads first or second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestRetryContinuation(val owner: HealthConnectRepository, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.retryRequest(null, this)
    }
}
