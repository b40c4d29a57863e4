/*
 * Holds the paused state of DailyRecordSync.syncDateRange, with fields for start and end dates and
 * a user id. invokeSuspend stores the result and calls the method again with three nulls and this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import java.util.Date

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncDateRangeContinuation(
    private val outer: DailyRecordSync,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var sync: DailyRecordSync? = null
    var start: Date? = null
    var userId: String? = null
    var end: Date? = null
    var result: Any? = null
    /**
     * On resume only the sign bit changes, so step 2 reads as Int.MIN_VALUE + 2.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.syncDateRange(null, null, null, this)
    }
}
