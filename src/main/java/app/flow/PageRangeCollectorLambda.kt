/*
 * Runs as a two-state suspend lambda. On its first run it builds a snapshotFlow from a reader over
 * the LazyListState and collects it with a B0.m0_2 collector that holds the state, onChange, model
 * and range. When collection suspends, it returns the suspension marker. On resumption, or when
 * collection completes at once, it rethrows any failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

// Collects a snapshot flow derived from the state and forwards each value to the collector.
@Suppress("EXPOSED_SUPER_CLASS")
class PageRangeCollectorLambda(
    @JvmField val state: LazyListState,
    @JvmField val onChange: Function1<Any?, Any?>,
    @JvmField val model: T0.M_2,
    @JvmField val range: IntRange,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label = 0

    /**
     * Copies all four captured values into a fresh instance, so each invocation starts with label
     * zero.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PageRangeCollectorLambda(state, onChange, model, range, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PageRangeCollectorLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // label is set before collecting so that resumption goes to the label-1 branch.
            label = 1
            val state = this.state
            val flow = snapshotFlow(Ci.v0_2(state, 3))
            val collected = flow.collect(B0.m0_2(state, onChange, model, range, 1), this)
            // Returning the marker hands control back to the caller; otherwise collection finished
            // without suspending and execution falls through to Unit.
            if (collected === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
