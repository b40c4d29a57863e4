// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [PlanRepository.fetchPlan]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class PlanFetchContinuation(
    @JvmField val owner: PlanRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * The repository and flag are kept so fetchPlan can continue after suspending.
     */
    @JvmField var savedRepository: PlanRepository? = null
    @JvmField var savedFlag = false
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption for fetchPlan.
        label = label or Int.MIN_VALUE
        // Placeholder arguments; the saved flag applies on resume.
        return owner.fetchPlan(null, false, this)
    }
}
