/*
 * Carries FeedbackRepository.fetchNutritionFeedback across its suspensions. repository, key and
 * page keep what the method needs after a suspension point, label marks where to continue, and
 * result holds the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NutritionFetchResume(
    val owner: FeedbackRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: FeedbackRepository? = null
    var key: String? = null
    var page: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchNutritionFeedback(null, this)
    }
}
