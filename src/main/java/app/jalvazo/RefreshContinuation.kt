/*
 * Holds the state of a suspended refresh call on the view model; resuming stores the result, sets
 * the sign bit of label and calls refresh again with 0L and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.jalvazo

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RefreshContinuation(val viewModel: MelbeTroViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var timeMillis: Long = 0
    var savedViewModel: MelbeTroViewModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.refresh(0L, this)
    }
}
