/*
 * Holds the paused state of AuthRepository.reauthenticate2, keeping only the result and the step.
 * invokeSuspend re-enters reauthenticate2 with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class Reauthenticate2Continuation(
    private val outer: AuthRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * Resuming sets only the sign bit, so step 1 becomes Int.MIN_VALUE + 1.
     */
    var label: Int = 0
    // flags the state machine as being resumed before re-entering
    override fun invokeSuspend(result: Any?): Any? { this.result = result; label = label or Int.MIN_VALUE; return outer.reauthenticate2(null, this) }
}
