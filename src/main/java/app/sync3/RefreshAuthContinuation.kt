/*
 * Holds the paused state of AuthRepository2.refreshAuth, keeping just the result and the step.
 * invokeSuspend calls refreshAuth again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RefreshAuthContinuation(
    private val outer: AuthRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * A resume sets the sign bit and keeps the low step bits.
     */
    var label: Int = 0
    // flags the state machine as being resumed before re-entering
    override fun invokeSuspend(result: Any?): Any? { this.result = result; label = label or Int.MIN_VALUE; return outer.refreshAuth(this) }
}
