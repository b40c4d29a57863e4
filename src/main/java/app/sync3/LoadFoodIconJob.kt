@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Loads food.iconURL through Glide in the background. It returns Unit without waiting for the load
 * to finish.
 */
@Suppress("EXPOSED_SUPER_CLASS")
class LoadFoodIconJob(
    val owner: MealRepository,
    val food: LocalizedPlannerFood,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The scope value is not kept, because this job only needs owner and food.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadFoodIconJob(owner, food, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoadFoodIconJob).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val callbacks =
            com.bumptech.glide.b.d(owner.context).b().P(food.iconURL)
                .f(e7.j_2.b) as com.bumptech.glide.k_2<Any?>
        // Loads the icon at its original size so it is cached ahead of use
        val target = u7.e_2<Any?>(Int.MIN_VALUE, Int.MIN_VALUE)
        // The same target is passed as both target and listener. Failures are not reported back to
        // the caller.
        callbacks.M(target, target, callbacks, x7.e_2.b)
        return Unit
    }
}
