/*
 * Saves the label, the last result, a repository and a String key for updateUserValue, then
 * re-enters that method with itself when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of UserRepository2.updateUserValue.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class KeyedStateContinuation(val outer: UserRepository2, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: UserRepository2? = null
    var key: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set, so a label of 1 reads -2147483647 and keeps 1 in its low bits.
        label = label or Int.MIN_VALUE
        return outer.updateUserValue(null, null, this)
    }
}
