/*
 * Resumable frame for SocialRepositoryImpl.createPost. Each resume saves the result, marks the
 * step as a resumption and re-enters createPost with this object. It also carries a repository, a
 * CreatePostRequest, a text and an API handle, none of which this class reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreatePostRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class CreatePostContinuation(
    val owner: SocialRepositoryImpl,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: SocialRepositoryImpl? = null
    var request: CreatePostRequest? = null
    var text: String? = null
    var api: DraletoSocialApi? = null
    var result: Result<Any?> = Result.success(null)

    /**
     * Bit 31 marks a resumption, so step 1 becomes Int.MIN_VALUE + 1.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.createPost(null, null, this)
    }
}
