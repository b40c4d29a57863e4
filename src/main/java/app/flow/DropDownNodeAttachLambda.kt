/*
 * Runs as a two-state suspend lambda. On its first run it hands the node's interaction flow to a
 * w4_2 collector built with a fresh IntRef counter and the node. Any resumption in state 1
 * rethrows a failed result and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

// Collects the node's interaction flow for as long as the node stays attached.
@Suppress("EXPOSED_SUPER_CLASS")
class DropDownNodeAttachLambda(
    @JvmField val node: AnimatedDropDownNode,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label = 0

    /**
     * Each invocation gets its own copy bound to the same node, so label starts at zero for every
     * run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DropDownNodeAttachLambda(node, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as DropDownNodeAttachLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Any label other than 0 or 1 means the lambda was resumed without being started.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        // The counter is shared between the collector and this run, so it lives in a Ref rather
        // than a local.
        val counter = Ref.IntRef()
        val node = this.node
        val interactions = node.interactionSource!!.interactions
        val collector = w4_2(counter, node)
        // label is set before collect so that a later resumption takes the label-1 branch.
        label = 1
        interactions.collect(collector, this)
        return suspended
    }
}
