/*
 * Saved state for DevicesUseCase.checkDevices: slots for the use case, two strings, a User and a
 * Boolean. When resumed, it keeps the Result, sets the top bit of label and calls checkDevices
 * again with a null first argument, itself and false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UserKeyContinuation(
    private val owner: DevicesUseCase,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var `L$0`: DevicesUseCase? = null
    var `L$1`: String? = null
    var `L$2`: String? = null
    var `L$3`: User? = null
    var `Z$0`: Boolean = false
    var result: Any? = null
    /**
     * Step index for checkDevices; the top bit is added on each resume.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the owner reuses it
        this.label = this.label or Int.MIN_VALUE
        return owner.checkDevices(null, this, false)
    }
}
