/*
 * Carries resume state for RegularItemRepository.loadItem through broker: each resumption stores
 * the incoming result, sets label's sign bit to mark a resumption, and calls loadItem with nulls
 * and itself. This class never reads first, second, serialKey, value or key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SerializedContinuation(val broker: RegularItemRepository, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var serialKey: Serializable? = null
    var value: Any? = null
    var key: Any? = null
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return broker.loadItem(null, null, this)
    }
}
