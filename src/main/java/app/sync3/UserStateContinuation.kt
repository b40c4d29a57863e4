/*
 * Keeps sendMasterGenerateDayNotification's receiver and a UserModel across a suspension, together
 * with the label and last result. On resume it calls the method again with only itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MealRepository2.sendMasterGenerateDayNotification.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class UserStateContinuation(val outer: MealRepository2, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: MealRepository2? = null
    var user: UserModel? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit changes, so a label of 1 becomes -2147483647 and its low bits still
        // read 1.
        label = label or Int.MIN_VALUE
        return outer.sendMasterGenerateDayNotification(this)
    }
}
