/*
 * Holds the paused state of MealRepository.loadMeals and saves nothing beyond the result and the
 * step. invokeSuspend re-enters loadMeals with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadMealsContinuation(
    private val outer: MealRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * Resuming sets the sign bit, so step 1 becomes Int.MIN_VALUE + 1.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.loadMeals(null, this)
    }
}
