/*
 * Holds the paused state of FeedbackRepository.saveCancelReason, with fields for a Serializable
 * payload and a reason string. invokeSuspend stores the result and re-enters the method with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import java.io.Serializable

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SaveCancelReasonContinuation(
    private val outer: FeedbackRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: FeedbackRepository? = null
    var payload: Serializable? = null
    var reason: String? = null
    var result: Any? = null
    /**
     * The sign bit is set on resume, and the low bits keep the step.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.saveCancelReason(null, null, this)
    }
}
