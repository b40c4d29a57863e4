/*
 * Resumption frame for CameraViewModel.process. invokeSuspend stores the resumed value in error,
 * sets the sign bit of label, then calls process again with a null first argument and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session2

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingContinuation(
    val result: CameraViewModel,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {

    var state: Any? = null
    var error: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.error = result.value
        this.label = this.label or Integer.MIN_VALUE
        return this.result.process(null, this)
    }
}
