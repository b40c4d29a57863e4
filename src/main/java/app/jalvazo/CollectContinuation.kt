/*
 * Holds the state of a suspended handleRealtimeUpdate call on a FlowObserver of reply lists;
 * resuming stores the result, sets the sign bit of label and calls handleRealtimeUpdate again with
 * null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.jalvazo

import app.onboarding3.FlowObserver
import app.social.chat.Reply
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(val collector: FlowObserver<List<Reply?>>, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var lastCollector: FlowObserver<List<Reply?>>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.handleRealtimeUpdate(null, this)
    }
}
