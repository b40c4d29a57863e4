/*
 * Resume record for PurchaseRepository.fetchSubscriptionStatus. It keeps the repository across a
 * suspension, label holds the point to continue from, and result holds the value that the
 * suspended call handed back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SubscriptionFetchResume(
    val owner: PurchaseRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: PurchaseRepository? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchSubscriptionStatus(this)
    }
}
