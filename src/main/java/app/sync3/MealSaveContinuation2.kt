// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [MealRepository.saveMeal]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class MealSaveContinuation2(
    @JvmField val owner: MealRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * These three fields keep saveMeal's repository, list and meal while it is suspended.
     */
    @JvmField var savedRepository: MealRepository? = null
    @JvmField var savedList: ArrayList<*>? = null
    @JvmField var savedMeal: Meal? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // For a failure this stores the stdlib's failure wrapper rather than throwing here.
        this.result = result.value
        // Sets the sign bit without touching the lower bits; label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        // Re-enters saveMeal with this object as its continuation and returns whatever it returns.
        return owner.saveMeal(null, null, this)
    }
}
