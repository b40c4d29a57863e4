/*
 * Resumable frame for PurchaseRepository.syncSubscriptions. Each resume stores the result, sets
 * label's top bit and re-enters syncSubscriptions with this object. It carries a second repository
 * reference, a SubscriptionManager, a list, a collection, an iterator and a Purchase, none of
 * which this class reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SubscriptionContinuation(
    val repository: PurchaseRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository2: PurchaseRepository? = null
    var manager: SubscriptionManager? = null
    var list: List<*>? = null
    var collection: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var purchase: Purchase? = null
    var result: Result<Any?> = Result.success(null)

    /**
     * After a resume, step 2 reads as Int.MIN_VALUE + 2.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return repository.syncSubscriptions(this)
    }
}
