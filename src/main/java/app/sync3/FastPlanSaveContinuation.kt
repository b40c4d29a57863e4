/*
 * Carries resume state for FastingRepository.updateFasting: each resumption stores the result,
 * sets label's sign bit to mark a resumption, and calls updateFasting again with itself. This
 * class never reads planState or fast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FastPlanSaveContinuation(val owner: FastingRepository, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var planState: FastingRepository? = null
    var fast: Fast? = null
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.updateFasting(null, this)
    }
}
