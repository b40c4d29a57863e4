/*
 * Holds the state of a suspended ensureDailyRecordExists call on DailyRecordSync. On resume,
 * invokeSuspend stores the result, flags resumeState and calls ensureDailyRecordExists again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mealplan.builder

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for ensureDailyRecordExists with flattened state
 */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ListContinuation(
    val repository: DailyRecordSync,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var ownerRepository: DailyRecordSync? = null
    var list: Any? = null
    var items: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the lower bits and adds the sign bit, e.g. 2 becomes Int.MIN_VALUE + 2.
        resumeState = resumeState or Int.MIN_VALUE
        // Both arguments are null, leaving the saved fields as the carried state.
        return repository.ensureDailyRecordExists(null, null, this)
    }
}
