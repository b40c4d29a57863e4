/*
 * A coroutine continuation for a suspending Coordinator call: its mutable fields carry that call's
 * values across suspensions, and each resumption stores the result, sets the sign bit of label and
 * re-enters owner.resume with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import kotlin.coroutines.jvm.internal.ContinuationImpl
import sync.AppMutexHolder

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ResumableState(
    val owner: Coordinator,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var groupMap: Map<*, *>? = null

    var groupIterator: Iterator<*>? = null

    var currentGroup: SubscriptionState? = null

    var currentItem: AppMutexHolder? = null

    var resultMap: Map<*, *>? = null

    var lastValue: Any? = null

    /**
     * Holds success(null) until the first resume overwrites it.
     */
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner that it is being resumed.
        label = label or Int.MIN_VALUE
        return owner.resume(this)
    }
}
