/*
 * Holds the state of a suspended createMissingDailyRecords call on DailyRecordSync, namely owner,
 * list, date, current DailyRecord, last result and resume state. invokeSuspend stores the incoming
 * result and calls createMissingDailyRecords again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mealplan.builder

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for createMissingDailyRecords with flattened state
 */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class DailyRecordContinuation(
    val repository: DailyRecordSync,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var ownerRepository: DailyRecordSync? = null
    var list: Any? = null
    var date: Any? = null
    var dailyRecord: DailyRecord? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, e.g. a state of 1 becomes Int.MIN_VALUE + 1.
        resumeState = resumeState or Int.MIN_VALUE
        // Every argument is null, so the state carried into the call lives only in this object's
        // fields.
        return repository.createMissingDailyRecords(null, null, null, this)
    }
}
