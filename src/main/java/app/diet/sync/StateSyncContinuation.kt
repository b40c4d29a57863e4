/*
 * Resumes the suspending execute: on resume it stores the outcome and calls execute again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.diet.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateSyncContinuation(
    private val service: UpdateGoalAndCaloriesUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result wrapper without unwrapping it.
        this.result = result
        return service.execute(null, this)
    }
}
