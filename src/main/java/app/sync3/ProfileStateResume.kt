/*
 * Saves PriveRiaRepository.loadProfileState between suspensions. The values first and second and a
 * Boolean flag outlive each suspension point, label tells the method where to pick up, and result
 * holds the resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ProfileStateResume(
    val owner: PriveRiaRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var flag: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.loadProfileState(false, this)
    }
}
