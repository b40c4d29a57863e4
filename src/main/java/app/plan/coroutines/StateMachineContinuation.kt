// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.plan.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS")
class StateMachineContinuation(val viewModel:PlanViewModel,objectInstance:Continuation<Any?>?) : ContinuationImpl(objectInstance) {
    var label = 0
    var owner: PlanViewModel? = null
    var result : Any? = null
    var levels : Long = 0
    /**
     * Stores the result, marks label and re-enters viewModel.continueLoading with this
     * continuation, returning whatever that call returns.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // ORing with Int.MIN_VALUE sets the top bit and keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label =  this.label or Int.MIN_VALUE
        return viewModel.continueLoading(this);
    }
}
