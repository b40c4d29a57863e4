/*
 * Resumable frame for WeightRepositoryHolder.loadRecords, carrying a repository and a name. A
 * resume saves the result, sets label's top bit so the step number survives in the low bits, and
 * re-enters loadRecords with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class FoodLogContinuation(
    val owner: WeightRepositoryHolder,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repository: WeightRepositoryHolder? = null
    var name: String? = null
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.loadRecords(this)
    }
}
