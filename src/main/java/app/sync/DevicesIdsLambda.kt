/*
 * Coroutine body that writes the current device-ID list into the stored user fields through
 * owner's userRepository, then completes with Unit. invoke builds a fresh copy through create and
 * runs invokeSuspend from label 0. A resume after suspension re-enters at label 1, which only
 * rethrows a failure from the update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import app.sync3.UserRepository2
import collections.ListUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class DevicesIdsLambda(
    private val devicesIds: ArrayList<String>,
    private val owner: DevicesUseCase,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    /**
     * 0 before the update starts and 1 while it is pending; any other value is treated as a resume
     * without invoke.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DevicesIdsLambda(devicesIds, owner, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2 as Continuation<*>) as DevicesIdsLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // The map receives whatever ListUtils2.toList returns for devicesIds, not the
                // ArrayList field itself.
                val devicesIdsList = ListUtils2.toList(devicesIds)
                val userRepository: UserRepository2 = owner.userRepository
                val updates = mapOf<String, Any?>("devicesIds" to devicesIdsList)
                this.label = 1
                // label is set first so a later resume lands in branch 1; if the update finishes
                // at once, control drops out of the when to return Unit.
                if (suspend { userRepository.updateUserFields(HashMap(updates), false) }.startCoroutineUninterceptedOrReturn(this) === singletons) return singletons
            }
            // A success value from the update is discarded.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
