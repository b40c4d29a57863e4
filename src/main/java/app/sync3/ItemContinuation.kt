/*
 * Carries resume state for NotificationSchedulerImpl.loadItems: each resumption stores the
 * incoming result, sets label's sign bit to mark a resumption, and calls loadItems with itself.
 * This class never reads repository.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ItemContinuation(val owner: NotificationSchedulerImpl, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var repository: NotificationSchedulerImpl? = null
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.loadItems(this)
    }
}
