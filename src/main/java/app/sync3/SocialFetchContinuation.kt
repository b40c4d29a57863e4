/*
 * Carries resume state for SocialRepositoryImpl.fetchGroupPosts: each resumption stores the
 * incoming result, sets label's sign bit to mark a resumption, and re-enters fetchGroupPosts with
 * zero, nulls and itself. This class never reads repository, userId, items, api, timestamp or
 * page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SocialFetchContinuation(val owner: SocialRepositoryImpl, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var userId: String? = null
    var items: List<*>? = null
    var api: DraletoSocialApi? = null
    var timestamp: Long = 0
    var page: Int = 0
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.fetchGroupPosts(0, null, null, null, this)
    }
}
