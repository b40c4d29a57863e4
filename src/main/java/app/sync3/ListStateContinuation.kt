/*
 * Stores the label, the last result, a repository and a list for uploadBodyMeasures across a
 * suspension. Resuming calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ZalreTecRepository.uploadBodyMeasures.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ListStateContinuation(val outer: ZalreTecRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: ZalreTecRepository? = null
    /**
     * Star-projected, so it can hold a list of any element type.
     */
    var list: ArrayList<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.uploadBodyMeasures(null, null, this)
    }
}
