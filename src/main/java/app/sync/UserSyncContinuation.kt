/*
 * Saved state for owner.syncUser: the use case and a User survive in L$0 and L$1 between
 * suspensions. On resume it records the Result, flags label and calls syncUser with null and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UserSyncContinuation(
    private val owner: CheckUserIsLoggedUseCase,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var `L$0`: CheckUserIsLoggedUseCase? = null
    var `L$1`: User? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the owner reuses it
        this.label = this.label or Int.MIN_VALUE
        return owner.syncUser(null, this)
    }
}
