/*
 * Carries the resume state for DeactivatePlannerUseCase.deactivatePlanner. Each resumption stores
 * the value in result, sets the sign bit of label and calls deactivatePlanner again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** State-machine continuation for a `suspend` method. */
class SuspendContinuation(
    @JvmField val owner: DeactivatePlannerUseCase,
    completion: Continuation<*>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    /**
     * No code in this class reads or writes savedValue.
     */
    @JvmField var savedValue: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.deactivatePlanner(this)
    }
}
