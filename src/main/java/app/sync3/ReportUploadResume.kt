/*
 * Resume record for RegularItemRepository.uploadReport that saves no locals. Only label, the
 * resume point, and result, the resumed value, carry state between the method's steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ReportUploadResume(
    val owner: RegularItemRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.uploadReport(null, null, 0.0, null, this)
    }
}
