/*
 * Records the label and last result of validatePremiumCode. invokeSuspend saves the incoming
 * result, sets label's sign bit and re-enters the method with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of PurchaseRepository.validatePremiumCode.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuationI(val outer: PurchaseRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.validatePremiumCode(null, this)
    }
}
