/*
 * Saved state for CaloriesAndMacrosValidator.validateIntegrity. Eight object slots, one of them a
 * CalorieCycling, and one Boolean hold its values between suspensions. On resume it stores the
 * Result, sets the top bit of label and re-enters validateIntegrity with two null arguments and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import java.io.Serializable

internal class RecordSyncContinuation(
    private val owner: CaloriesAndMacrosValidator,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Serializable? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Serializable? = null
    var `L$5`: Any? = null
    var `L$6`: CalorieCycling? = null
    var `L$7`: Serializable? = null
    var `Z$0`: Boolean = false
    var result: Any? = null
    /**
     * The step stays in the low bits; with the top bit set, label 2 becomes Int.MIN_VALUE + 2,
     * which is a negative number.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the owner reuses it
        this.label = this.label or Int.MIN_VALUE
        return owner.validateIntegrity(null, null, this)
    }
}
