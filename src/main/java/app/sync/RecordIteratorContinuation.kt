/*
 * Saved state for owner.validateSelectedFoods across suspensions. The owner, the current
 * DailyRecord and an iterator are kept in L$0 to L$2. On resume it stores the Result, sets the top
 * bit of label and calls validateSelectedFoods again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RecordIteratorContinuation(
    private val owner: CheckUserIsLoggedUseCase,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var `L$0`: CheckUserIsLoggedUseCase? = null
    var `L$1`: DailyRecord? = null
    /**
     * Holds the iterator's position so the remaining elements are not restarted after a resume.
     */
    var `L$2`: Iterator<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the owner reuses it
        this.label = this.label or Int.MIN_VALUE
        return owner.validateSelectedFoods(null, this)
    }
}
