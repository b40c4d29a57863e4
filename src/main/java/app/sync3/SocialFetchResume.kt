/*
 * Carries SocialRepositoryImpl.fetchSocialProfiles between suspensions. The repository, the
 * DraletoSocialApi instance and userId are saved for the steps after each suspension point, label
 * marks where to resume, and result holds the delivered value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialFetchResume(
    val owner: SocialRepositoryImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var api: DraletoSocialApi? = null
    var userId: Long = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchSocialProfiles(0L, this)
    }
}
