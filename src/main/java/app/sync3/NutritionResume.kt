/*
 * Resume record for FeedbackRepository.loadNutritionFeedback with no saved locals. Only the resume
 * point in label and the resumed value in result pass from one step of the method to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NutritionResume(
    val owner: FeedbackRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.loadNutritionFeedback(null, this)
    }
}
