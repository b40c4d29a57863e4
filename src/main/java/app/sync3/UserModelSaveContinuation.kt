/*
 * Resumable frame for MealRepository.saveUserModel, with two untyped slots and a UserModel. Each
 * resume stores the result, sets label's top bit while keeping the step number in the low bits,
 * and re-enters saveUserModel with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class UserModelSaveContinuation(
    val owner: MealRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var first: Any? = null
    var second: Any? = null
    var user: UserModel? = null
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.saveUserModel(null, this)
    }
}
