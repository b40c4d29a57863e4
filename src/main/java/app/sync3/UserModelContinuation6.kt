/*
 * Resumable frame for FeedbackRepository.fetchUserModel, with a repository, a user id and a
 * UserModel slot. Each resume saves the result and sets the top bit of label, so step 1 becomes
 * Int.MIN_VALUE + 1. It then re-enters fetchUserModel with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class UserModelContinuation6(
    val owner: FeedbackRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: FeedbackRepository? = null
    var userId: String? = null
    var user: UserModel? = null
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.fetchUserModel(null, this)
    }
}
