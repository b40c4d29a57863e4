/*
 * Holds the paused state of FastingRepository.createFasting, with fields for the repository and a
 * FastModel. invokeSuspend stores the result and re-enters createFasting with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CreateFastingContinuation(
    private val outer: FastingRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: FastingRepository? = null
    var fast: FastModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        // ContinuationImpl passes any value returned here, other than the suspended marker, on to
        // completion.
        return outer.createFasting(null, null, this)
    }
}
