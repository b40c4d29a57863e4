/*
 * Carries PurchaseRepository.loadSubscription across suspensions. state, the SubscriptionManager
 * and a shared Ref.BooleanRef keep their values after a suspension point. Because flag is a
 * reference, a change made through it stays visible to whoever else holds the same Ref.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SubscriptionResume(
    val owner: PurchaseRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var manager: SubscriptionManager? = null
    var flag: Ref.BooleanRef? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.loadSubscription(this)
    }
}
