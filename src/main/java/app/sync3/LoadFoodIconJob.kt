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
            com.bumptech.glide.Glide.with(owner.appContext).asBitmap().load(food.iconURL)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        // Loads the icon at its original size so it is cached ahead of use
        // The same target is passed as both target and listener. Failures are not reported back to
        // the caller.
        callbacks.submit()
        return Unit
    }
}
