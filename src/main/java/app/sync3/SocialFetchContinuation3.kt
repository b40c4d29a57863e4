/*
 * Resumable frame for MelbeTroRepository.fetchSocialData, carrying a repository, an API handle and
 * a user id. Each resume stores the result, sets label's top bit so the step stays in the low
 * bits, and re-enters fetchSocialData with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialFetchContinuation3(
    val owner: MelbeTroRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: MelbeTroRepository? = null
    var api: DraletoSocialApi? = null
    var userId: Long = 0
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.fetchSocialData(0L, this)
    }
}
