/*
 * Carries UserRepository2.updateUserData across suspensions. The repository, two strings and a
 * Comparable keep what the method needs after resuming, label marks the point to continue from,
 * and result holds the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ResumeWithOwner(
    val owner: UserRepository2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: UserRepository2? = null
    var firstValue: String? = null
    var secondValue: String? = null
    var comparable: Comparable<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.updateUserData(null, null, null, this)
    }
}
