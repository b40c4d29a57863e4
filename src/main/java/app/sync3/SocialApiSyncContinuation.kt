// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SocialApiHelper.syncSocialApi]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialApiSyncContinuation(
    @JvmField val owner: SocialApiHelper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These five fields keep syncSocialApi's helper, string, API client, long and int while it is
     * suspended.
     */
    @JvmField var savedHelper: SocialApiHelper? = null
    @JvmField var savedString: String? = null
    @JvmField var savedApi: DraletoSocialApi? = null
    @JvmField var savedLong = 0L
    @JvmField var savedInt = 0
    /**
     * Holds the resume value, or the stdlib's failure wrapper when the Result failed.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit without changing the lower ones, e.g. label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        // Re-enters syncSocialApi with this object as its last argument.
        return owner.syncSocialApi(0L, null, null, this)
    }
}
