/*
 * Continuation that holds the resume value and step label for owner.read. When resumed, it calls
 * read again with itself so read can continue from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReadContinuation(
    private val owner: CheckUserIsLoggedUseCase,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    /**
     * The raw Result from the last resume, left for read to unpack.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the owner reuses it
        this.label = this.label or Int.MIN_VALUE
        return owner.read(null, null, this)
    }
}
