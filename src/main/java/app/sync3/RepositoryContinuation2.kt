/*
 * Resumable frame for AuthRepository.authenticate, holding only a step number and a result. Each
 * resume stores the result, sets label's top bit and calls authenticate again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class RepositoryContinuation2(
    val repository: AuthRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return repository.authenticate(null, null, null, this)
    }
}
