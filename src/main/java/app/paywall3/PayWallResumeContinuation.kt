/*
 * Holds the resume state for PayWallViewModel.fetchPlans. When resumed it saves the incoming
 * result and flags label as resumed, then calls fetchPlans again with itself so that function can
 * pick up where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.paywall3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PayWallResumeContinuation(private val owner: PayWallViewModel, impl: Continuation<Any?>?) : ContinuationImpl(impl) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the continuation as resumed
        label = label or Int.MIN_VALUE
        return owner.fetchPlans(0, null, this)
    }
}
