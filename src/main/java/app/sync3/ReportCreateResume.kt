/*
 * Resume record for RegularItemRepository.createReport that saves no locals. It keeps only the
 * resume point in label and the value the method was resumed with in result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ReportCreateResume(
    val owner: RegularItemRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.createReport(null, this)
    }
}
