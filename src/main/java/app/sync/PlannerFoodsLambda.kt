/*
 * Coroutine body that copies the user's five selected planner-food lists, from breakfast through
 * dinner, into the stored fields named available…PlannerFoods in one updateUserFields call with
 * the flag true. invoke creates a fresh instance and starts at label 0. A resume after suspension
 * lands at label 1, which rethrows any failure and otherwise ends with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.UserRepository2
import collections.ListUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class PlannerFoodsLambda(
    private val owner: CheckUserIsLoggedUseCase,
    private val user: User,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    /**
     * 0 means the update has not been sent yet and 1 means it is awaited; any other value throws.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlannerFoodsLambda(owner, user, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2 as Continuation<*>) as PlannerFoodsLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                val userRepository: UserRepository2 = owner.userRepository2
                // Each selected list is passed through ListUtils2.toList and stored under the
                // matching available key, so selectedPlannerFoodsLunch ends up in
                // availableLunchPlannerFoods. All five keys go in a single update.
                val updates =
                    mapOf<String, Any?>(
                        "availableBreakfastPlannerFoods" to
                                ListUtils2.toList(user.selectedPlannerFoodsBreakfast),
                        "availableMidMorningPlannerFoods" to
                                ListUtils2.toList(user.selectedPlannerFoodsMidMorning),
                        "availableLunchPlannerFoods" to
                                ListUtils2.toList(user.selectedPlannerFoodsLunch),
                        "availableMidAfternoonPlannerFoods" to
                                ListUtils2.toList(user.selectedPlannerFoodsMidAfternoon),
                        "availableDinnerPlannerFoods" to
                                ListUtils2.toList(user.selectedPlannerFoodsDinner)
                    )
                this.label = 1
                // label 1 is set before the call so the resume path is fixed; the HashMap handed
                // over holds the same five entries as updates.
                if (suspend { userRepository.updateUserFields(HashMap(updates), true) }.startCoroutineUninterceptedOrReturn(this) === singletons) return singletons
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
