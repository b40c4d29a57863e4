/*
 * Resumes the suspending updateGoal: on resume it stores the outcome and calls updateGoal again
 * with itself. The public vars are there for updateGoal to keep values between suspensions. The
 * suppressions allow subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.diet.sync

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.meal.WeightGoal
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RecordSyncContinuation(
    private val service: UpdateGoalAndCaloriesUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var owner: UpdateGoalAndCaloriesUseCase? = null
    var session: WeightGoal? = null
    var dailyRecord: DailyRecord? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result wrapper as it is, without unwrapping it or rethrowing a failure.
        this.result = result
        return service.updateGoal(null, this)
    }
}
