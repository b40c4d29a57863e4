/*
 * Holds the paused state of FeedbackRepository.reportAbsurdServing, with fields for a serving
 * string and a Recipe. invokeSuspend stores the result and calls the method again with two nulls
 * and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReportAbsurdServingContinuation(
    private val outer: FeedbackRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: FeedbackRepository? = null
    var serving: String? = null
    var recipe: Recipe? = null
    var result: Any? = null
    /**
     * Step counter. After a resume from step 2 it reads Int.MIN_VALUE + 2.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.reportAbsurdServing(null, null, this)
    }
}
