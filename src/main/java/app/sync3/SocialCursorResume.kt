/*
 * Keeps SocialRepositoryImpl.fetchSocialCursor alive across suspensions. The repository, the
 * cursor string, the DraletoSocialApi instance and userId outlive each suspension point. label
 * tells the method where to continue, and result holds what the suspended call returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialCursorResume(
    val owner: SocialRepositoryImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var cursor: String? = null
    var api: DraletoSocialApi? = null
    var userId: Long = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // The 0L and null arguments go as written, and the resumed call reads its state from the
        // fields.
        return owner.fetchSocialCursor(0L, null, this)
    }
}
