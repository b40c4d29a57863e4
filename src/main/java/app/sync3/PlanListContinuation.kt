/*
 * Resumable frame for DailyRecordSync.syncPlanLists, carrying a repository and two lists. A resume
 * saves the result, sets label's top bit so the low bits still give the step, and re-enters
 * syncPlanLists with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import java.util.ArrayList
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class PlanListContinuation(
    val owner: DailyRecordSync,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var planRepository: DailyRecordSync? = null
    var first: ArrayList<*>? = null
    var second: ArrayList<*>? = null
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.syncPlanLists(null, this)
    }
}
