/*
 * Resumable frame for MealRepository.checkContext. On each resume it stores the result and
 * re-enters checkContext with this object. This class never reads its name, map, Context, flag or
 * untyped fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ContextCheckContinuation(
    val owner: MealRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    /**
     * Step number. Resuming sets bit 31, so step 2 becomes Int.MIN_VALUE + 2 and the low bits
     * still hold 2.
     */
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var name: String? = null
    var params: Map<*, *>? = null
    var androidContext: Context? = null
    var flagA: Boolean = false
    var flagB: Boolean = false
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.checkContext(null, null, null, null, false, false, this)
    }
}
