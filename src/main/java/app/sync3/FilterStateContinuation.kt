/*
 * Carries the label and last result of DailyRecordService.sendMessage across a suspension. On
 * resume it calls sendMessage again, with outer as the first argument and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.usecase.DailyRecordService

// Suspension state of DailyRecordService.sendMessage.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class FilterStateContinuation(val outer: DailyRecordService, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: DailyRecordService? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Returns whatever the call returns, which under ContinuationImpl's contract is either the
        // final value or COROUTINE_SUSPENDED.
        return DailyRecordService.sendMessage(outer, null, null, null, this)
    }
}
