// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [DriveHandler.syncProgressPlan]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SyncManagerContinuation(
    @JvmField val owner: DriveHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * The handler is saved because syncProgressPlan is called statically with its owner as first
     * argument.
     */
    @JvmField var savedHandler: DriveHandler? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption for syncProgressPlan.
        label = label or Int.MIN_VALUE
        // Resumes through the static entry, passing the owner explicitly.
        return DriveHandler.syncProgressPlan(owner, this)
    }
}
