/*
 * Saves MelbeTroRepository.fetchSocialSync across suspensions. userId, which may be null, the key,
 * the API client, timestamp and page keep the method's progress. label marks the step to continue
 * from, and result holds the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialSyncFetchResume(
    val owner: MelbeTroRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: MelbeTroRepository? = null
    var userId: Long? = null
    var key: String? = null
    var api: DraletoSocialApi? = null
    var timestamp: Long = 0
    var page: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchSocialSync(0L, null, null, null, this)
    }
}
