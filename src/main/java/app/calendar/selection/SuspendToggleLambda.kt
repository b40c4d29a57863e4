/*
 * Runs as a two-argument suspend block that finishes in one step without suspending: it resets the
 * target's sync step only when isEnabled is false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calendar.selection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import state.SyncStepOwner

@Suppress("EXPOSED_SUPER_CLASS")
class SuspendToggleLambda(
    val isEnabled: Boolean,
    val target: SyncStepOwner,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendToggleLambda(isEnabled, target, completion as Continuation<Any?>)
    }

    /**
     * Builds a fresh instance bound to the given continuation, then runs it at once with a
     * successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendToggleLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * getOrThrow rethrows a failed incoming result before any reset happens.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (!isEnabled) {
            SyncStepOwner.reset(target)
        }
        return Unit
    }
}
