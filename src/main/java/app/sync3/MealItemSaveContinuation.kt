// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [MealRepository.saveMealItem]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class MealItemSaveContinuation(
    @JvmField val owner: MealRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These four fields hold saveMealItem's values while it is suspended, so they survive after
     * its call returns.
     */
    @JvmField var savedObject: Any? = null
    @JvmField var savedMealItem: MealItem? = null
    @JvmField var savedMeal: Meal? = null
    @JvmField var savedString: String? = null
    /**
     * Holds the value the coroutine resumed with; for a failed Result this is the stdlib's failure
     * wrapper, not a thrown exception.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit and keeps the others, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        // Re-enters saveMealItem with this object, and its return value goes straight back to
        // ContinuationImpl.
        return owner.saveMealItem(null, null, null, this)
    }
}
