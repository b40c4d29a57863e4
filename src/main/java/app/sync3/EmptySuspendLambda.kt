/*
 * A two-argument suspend lambda whose body only rethrows a failed incoming result and otherwise
 * returns Unit. invoke builds a fresh instance through create and runs it at once with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class EmptySuspendLambda(value: Int, completion: Continuation<Any?>) : SuspendLambda(value, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy always gets arity 2, and the value argument is ignored.
        return EmptySuspendLambda(2, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as EmptySuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return Unit
    }
}
