/*
 * Holds the suspended state of FlowObserver.handleFlag in fields: the fragment, the last result
 * and the resume label. invokeSuspend stores the result, flags the label and calls handleFlag
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.ui.timers

import app.onboarding3.FlowObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [FlowObserver.handleFlag]; resuming it re-enters that function. */
class TallariaVoiceContinuation(
    @JvmField val delegate: FlowObserver,
    completion: Continuation<Unit>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {

    @JvmField
    var fragment: TallariaVoiceFragment? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The Result wrapper itself is kept for handleFlag to read on re-entry.
        this.result = result
        // Marks the call as a resumption
        label = label or Int.MIN_VALUE
        return delegate.handleFlag(null, this)
    }
}
