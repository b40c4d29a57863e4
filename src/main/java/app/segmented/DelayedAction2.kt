/*
 * Runs a stored action once after a pause, as a hand-built two-argument suspend lambda. invoke
 * makes a fresh instance through create and starts invokeSuspend on it. The label field records
 * whether the CoroutineDelay.delay call with 1000L has already been made.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.segmented

import app.coroutines3.CoroutineDelay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("EXPOSED_SUPER_CLASS")
class DelayedAction2(
    val action: kotlin.jvm.functions.Function0<kotlin.Unit>,
    continuation: Continuation<DelayedAction2>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(any: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DelayedAction2(action, completion as Continuation<DelayedAction2>)
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as DelayedAction2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = CoroutineSingletons.COROUTINE_SUSPENDED
        val i = this.label
        when (i) {
            0 -> {
                result.getOrThrow()
                // The label is set to 1 before the delay call, so a later resume enters branch 1.
                // If delay returns without the suspended marker, the action runs inline here
                // instead.
                this.label = 1
                if (CoroutineDelay.delay(1000L, this) == singletons) {
                    return singletons
                }
                action.invoke()

                return Unit
            }

            1 -> {
                // getOrThrow rethrows a failure carried by the resume, so the action is skipped in
                // that case.
                result.getOrThrow()
                action.invoke()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

        }
    }
}
