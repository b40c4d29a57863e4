/*
 * Holds the paused state of MealRepository.saveRecipe and keeps a Recipe field. invokeSuspend
 * stores the resumed result and calls saveRecipe again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SaveRecipeContinuation(
    private val outer: MealRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: MealRepository? = null
    var recipe: Recipe? = null

    var result: Any? = null
    /**
     * Resuming sets the sign bit, so step 1 becomes Int.MIN_VALUE + 1.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.saveRecipe(null, this)
    }
}
