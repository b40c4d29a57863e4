/*
 * Keeps the suspended state of SwitchingCollector.emit: invokeSuspend stores the resume result,
 * marks the label, and re-enters emit with a null value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.menu.coroutines

import app.rechange.SwitchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes SwitchingCollector.emit; the sign bit of label marks a resumed call.
@Suppress("EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class EmitterContinuation(val emitter: SwitchingCollector,completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or kotlin.Int.Companion.MIN_VALUE
        // Passes this object, not the completion, so emit gets back the stored label and result.
        return emitter.emit(null, this)
    }
}
