/*
 * Pointer-input handler that consumes every change of every pointer event it receives, on the
 * Initial pass, in an endless loop. collector holds the AwaitPointerEventScope receiver across
 * suspensions: create sets it and each resume reads it back. label records whether the body is
 * starting or resuming with an event. Because of the loop the body never completes normally; it
 * either suspends or leaves through an exception rethrown by getOrThrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.follow.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope as FlowCollector
import androidx.compose.ui.input.pointer.PointerEvent as PointerEventData
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

@Suppress("EXPOSED_SUPER_CLASS")
class EffectLoopLambda(arity: Int, completion: Continuation<Any?>?) :
    RestrictedSuspendLambda(arity, completion), Function2<FlowCollector, Continuation<Unit>, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * The scope passed to create, stored as Any? and cast back after each resume.
     */
    @JvmField
    var collector: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scope: FlowCollector
        var outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = collector as FlowCollector
                this.collector = scope
                this.label = 1
                // Initial is the pass that reaches this handler before its descendants, so they
                // see these changes already consumed.
                outcome = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> {
                scope = collector as FlowCollector
                outcome = result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Consume every change of each received event, forever
        do {
            for (change in (outcome as PointerEventData).changes) {
                change.consume()
            }
            this.collector = scope
            this.label = 1
            outcome = scope.awaitPointerEvent(PointerEventPass.Initial, this)
        } while (outcome !== suspended)
        return suspended
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = EffectLoopLambda(2, completion as Continuation<Any?>)
        lambda.collector = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: FlowCollector, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as EffectLoopLambda).invokeSuspend(Result.success(Unit))
        // invokeSuspend can only return COROUTINE_SUSPENDED or throw, so the marker is returned
        // directly.
        return COROUTINE_SUSPENDED
    }
}
