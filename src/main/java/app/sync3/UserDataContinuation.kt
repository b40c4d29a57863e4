// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [UserRepository2.fetchUserData]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class UserDataContinuation(
    @JvmField val owner: UserRepository2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * Only the label and result are kept; fetchUserData holds no locals across suspension.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption for fetchUserData.
        label = label or Int.MIN_VALUE
        return owner.fetchUserData(null, this)
    }
}
