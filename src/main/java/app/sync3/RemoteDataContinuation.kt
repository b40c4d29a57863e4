// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [MetricsRepository.loadRemoteData]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class RemoteDataContinuation(
    @JvmField val owner: MetricsRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * Only the label and result are kept, so loadRemoteData holds no locals across its suspension
     * points.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption; loadRemoteData clears it and continues from the stored
        // label.
        label = label or Int.MIN_VALUE
        return owner.loadRemoteData(null, this)
    }
}
