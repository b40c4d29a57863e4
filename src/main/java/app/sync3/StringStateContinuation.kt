/*
 * Saves a String value, the label and the last result of fetchBarcodeWebFallback across a
 * suspension. When resumed it calls that method again with three nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SearchRepository.fetchBarcodeWebFallback.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StringStateContinuation(val outer: SearchRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var value: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Only this object varies between calls; the three nulls are constants.
        return outer.fetchBarcodeWebFallback(null, null, null, this)
    }
}
