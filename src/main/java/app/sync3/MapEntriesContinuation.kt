/*
 * Holds what syncBodyMeasures keeps across suspensions: a map, list and iterator, a results list,
 * the current ActionHolder entry, a flag and the label. When resumed it stores the outcome and
 * calls syncBodyMeasures again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import app.uihelpers.ActionHolder
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ZalreTecRepository.syncBodyMeasures.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class MapEntriesContinuation(val outer: ZalreTecRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var label: Int = 0
    var service: ZalreTecRepository? = null
    var entry: ActionHolder? = null
    var state: Any? = null
    var map: Map<*, *>? = null
    var list: ArrayList<*>? = null
    var iterator: Iterator<*>? = null
    var results: ArrayList<*>? = null
    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.syncBodyMeasures(null, null, false, null, this)
    }
}
