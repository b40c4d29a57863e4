/*
 * Keeps syncDailyRecords' receiver, a User and an iterator across a suspension, together with the
 * label and last result. On resume it calls syncDailyRecords again with only itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of DailyRecordRepository.syncDailyRecords.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class UserIteratorContinuation(val outer: DailyRecordRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: DailyRecordRepository? = null
    var user: User? = null
    var iterator: Iterator<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is added on top of the saved label, so a label of 3 becomes -2147483645 and
        // keeps 3 in its low bits.
        label = label or Int.MIN_VALUE
        return outer.syncDailyRecords(this)
    }
}
