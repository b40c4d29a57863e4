/*
 * Carries refreshUser's label, last result and a saved repository across a suspension, and on
 * resume re-enters refreshUser with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of UserRepository2.refreshUser.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuationNa(val outer: UserRepository2, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: UserRepository2? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The null argument is a constant, so state comes back in only through this object.
        return outer.refreshUser(null, this)
    }
}
