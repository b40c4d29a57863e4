/*
 * Resumable frame for MelbeTroRepository.updateSocialData. A resume saves the result and sets the
 * top bit of label, so step 1 becomes Int.MIN_VALUE + 1. It then re-enters updateSocialData with
 * this object, which also carries two strings, a repository and an API handle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialUpdateContinuation(
    val owner: MelbeTroRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: MelbeTroRepository? = null
    var first: String? = null
    var second: String? = null
    var api: DraletoSocialApi? = null
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.updateSocialData(null, this)
    }
}
