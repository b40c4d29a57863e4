/*
 * Carries resume state for FeedbackRepository.lookupRecipe: each resumption stores the incoming
 * result, sets label's sign bit to mark a resumption, and calls lookupRecipe with itself. This
 * class never reads repository or key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RecipeLookupContinuation(val owner: FeedbackRepository, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var repository: FeedbackRepository? = null
    var key: String? = null
    var result: Any? = null
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.lookupRecipe(this)
    }
}
