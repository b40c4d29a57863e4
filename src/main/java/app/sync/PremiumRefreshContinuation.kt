/*
 * Keeps a suspended checkPremium call's checker, a serializable value, the user, the coupon flag,
 * the resume result and the step label in public fields that checkPremium reads and writes.
 * Resuming stores the result, marks the label and calls checkPremium again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of PremiumChecker.checkPremium; resuming re-enters checkPremium with the saved state.
 */
internal class PremiumRefreshContinuation(
    @JvmField val manager: PremiumChecker,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var savedManager: PremiumChecker? = null
    @JvmField var savedState: Serializable? = null
    @JvmField var user: User? = null
    @JvmField var fromCoupon: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        // The sign bit flags the label while its low bits keep the step number.
        this.label = this.label or Integer.MIN_VALUE
        return manager.checkPremium(null as User?, this)
    }
}
