/*
 * Holds the paused state of DailyRecordSync.hasSocialProfile. invokeSuspend keeps the resumed
 * result and calls hasSocialProfile again, with null as its first argument and this object as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HasSocialProfileContinuation(
    private val outer: DailyRecordSync,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var sync: DailyRecordSync? = null
    var result: Any? = null
    /**
     * On resume only the sign bit changes, so the step is kept.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.hasSocialProfile(null, this)
    }
}
