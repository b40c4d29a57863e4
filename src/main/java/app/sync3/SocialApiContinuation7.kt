/*
 * Keeps searchGroupMembers' receiver, a String key, the api client, a timestamp and page and count
 * numbers across a suspension. On resume it calls searchGroupMembers again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SocialRepository.searchGroupMembers.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialApiContinuation7(val outer: SocialRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: SocialRepository? = null
    var key: String? = null
    var api: DraletoSocialApi? = null
    var timestamp: Long = 0L
    var page: Int = 0
    var count: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The 0L and null arguments are constants, so only this object carries saved values back
        // into the call.
        return outer.searchGroupMembers(0L, null, null, null, this)
    }
}
