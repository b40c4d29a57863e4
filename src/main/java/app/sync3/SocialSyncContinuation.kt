/*
 * Carries resume state for SocialRepositoryImpl.fetchGroupRegularMembers: each resumption stores
 * the incoming result, sets label's sign bit to mark a resumption, and re-enters
 * fetchGroupRegularMembers with zero, nulls and itself. This class never reads repository, api,
 * timestamp, page or limit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SocialSyncContinuation(val owner: SocialRepositoryImpl, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var api: DraletoSocialApi? = null
    var timestamp: Long = 0
    var page: Int = 0
    var limit: Int = 0
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.fetchGroupRegularMembers(0, null, null, this)
    }
}
