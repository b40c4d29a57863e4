/*
 * Continuation object for ProgressViewModel.searchWidgets, with fields that hold values saved
 * across suspension. invokeSuspend stores the resume result, sets the label's sign bit and calls
 * searchWidgets again with this object. The suppressions let the class extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress.chart

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class RefreshContinuation(private val owner: ProgressViewModel, param: ContinuationImpl) : ContinuationImpl(param) {
    var savedViewModel: ProgressViewModel? = null
    var savedList: List<*>? = null
    var savedText: String? = null
    var savedArrayList: ArrayList<*>? = null
    var savedFlag: Boolean = false
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of searchWidgets
        this.label = this.label or Int.MIN_VALUE
        return owner.searchWidgets(null, false, null, this)
    }
}
