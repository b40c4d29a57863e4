/*
 * Holds the label and last result of getIntroOfferPurchaseData. When resumed it saves the outcome,
 * flags label and calls that method again with two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of PurchaseRepository.getIntroOfferPurchaseData.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuationSeven(val outer: PurchaseRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.getIntroOfferPurchaseData(null, null, this)
    }
}
