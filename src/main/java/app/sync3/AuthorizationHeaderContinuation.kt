/*
 * Holds the paused state of SocialRepositoryImpl.getAuthorizationHeader. When resumed,
 * invokeSuspend stores the result and calls that method again with this object. The suppressions
 * allow extending ContinuationImpl, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AuthorizationHeaderContinuation(
    private val outer: SocialRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var result: Any? = null
    /**
     * Step counter. Resuming sets only the sign bit, so step 1 becomes Int.MIN_VALUE + 1.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.getAuthorizationHeader(this)
    }
}
