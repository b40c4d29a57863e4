// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [UserRepository.updateProfile]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ProfileUpdateContinuation(
    @JvmField val owner: UserRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These four fields keep updateProfile's values, including the User, while it is suspended.
     */
    @JvmField var savedObject: Any? = null
    @JvmField var savedValue: Any? = null
    @JvmField var savedString: String? = null
    @JvmField var savedUser: User? = null
    /**
     * On failure this holds the stdlib's failure wrapper rather than an exception thrown here.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit while keeping the rest, e.g. label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        // Re-enters updateProfile with this object as its continuation.
        return owner.updateProfile(null, null, this)
    }
}
