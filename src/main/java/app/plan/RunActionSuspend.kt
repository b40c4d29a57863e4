/*
 * Runs a stored action as the body of a coroutine lambda that never suspends. invoke builds a
 * fresh instance bound to the given continuation through create, then runs invokeSuspend straight
 * away. The scope argument is only cast, and null is accepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.plan

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class RunActionSuspend(
    private val onRun: Function0<Unit>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return RunActionSuspend(onRun, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as RunActionSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // With no suspension point, the body completes within the same call, and an exception from
        // onRun propagates straight out of invoke.
        onRun.invoke()
        return Unit
    }
}
