/*
 * Keeps only the label and last result for markFeatureUsed. Resuming stores the outcome, sets
 * label's sign bit and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MealRepository2.markFeatureUsed.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuationEight(val outer: MealRepository2, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.markFeatureUsed(null, this)
    }
}
