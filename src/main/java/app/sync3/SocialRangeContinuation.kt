/*
 * Keeps fetchSuggestedGroups' receiver, a key, a name, nullable from and to values and the api
 * client across a suspension. On resume it re-enters that method with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SocialRepository.fetchSuggestedGroups.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialRangeContinuation(val outer: SocialRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: SocialRepository? = null
    var key: String? = null
    var name: String? = null
    var from: Int? = null
    var to: Int? = null
    var api: DraletoSocialApi? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Whatever the call returns goes back to ContinuationImpl: either a final value to pass on
        // or COROUTINE_SUSPENDED to wait again.
        return outer.fetchSuggestedGroups(null, null, null, null, this)
    }
}
