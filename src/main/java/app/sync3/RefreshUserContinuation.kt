/*
 * Holds the paused state of UserRepository2.refreshUser, with an untyped data field beside the
 * repository. invokeSuspend calls refreshUser again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RefreshUserContinuation(
    private val outer: UserRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: UserRepository2? = null
    var data: Any? = null
    var result: Any? = null
    /**
     * Resuming ORs in Int.MIN_VALUE and leaves the low step bits unchanged.
     */
    var label: Int = 0
    // flags the state machine as being resumed before re-entering
    override fun invokeSuspend(result: Any?): Any? { this.result = result; label = label or Int.MIN_VALUE; return outer.refreshUser(this) }
}
