/*
 * Keeps a suspended refreshPremium call's checker, user, resume result and step label in public
 * fields that refreshPremium reads and writes. Resuming stores the result, marks the label and
 * calls refreshPremium again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of PremiumChecker.refreshPremium; resuming re-enters refreshPremium with the saved state.
 */
internal class PremiumCheckContinuation(
    @JvmField val manager: PremiumChecker,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var savedManager: PremiumChecker? = null
    @JvmField var user: User? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        // Setting the sign bit leaves the low bits intact, so step 1 becomes 0x80000001 and the
        // step number is still recoverable.
        this.label = this.label or Integer.MIN_VALUE
        return PremiumChecker.refreshPremium(manager, false, null, this)
    }
}
