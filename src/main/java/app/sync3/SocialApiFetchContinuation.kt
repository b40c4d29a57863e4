// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SocialApiHelper.fetchSocialApi]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialApiFetchContinuation(
    @JvmField val owner: SocialApiHelper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These three fields keep fetchSocialApi's helper, string and API client while it is
     * suspended.
     */
    @JvmField var savedHelper: SocialApiHelper? = null
    @JvmField var savedString: String? = null
    @JvmField var savedApi: DraletoSocialApi? = null
    /**
     * Resume value; for a failed Result it is the stdlib's failure wrapper.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits; label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        // Re-enters fetchSocialApi with this object and returns its result or suspension marker.
        return owner.fetchSocialApi(null, this)
    }
}
