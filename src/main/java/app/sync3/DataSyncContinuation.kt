/*
 * Resumable frame for PriveRiaRepository.syncRange. Each resume saves the result, sets the
 * resumption bit on label and re-enters syncRange with this object, which also carries a
 * repository and a start and end index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class DataSyncContinuation(
    val owner: PriveRiaRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: PriveRiaRepository? = null
    var startIndex: Int = 0
    var endIndex: Int = 0
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.syncRange(0, 0, this)
    }
}
