/*
 * A two-argument suspend lambda that calls v_2.g0 with the repository's mealPlanRepository, the
 * given date and the tag "validate_meal_plan_builder_daily_record_exists", then finishes with
 * Unit. invoke builds a fresh copy through create and starts it, so each run steps through its own
 * label from 0 to 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mealplan.builder

import com.google.common.reflect.v_2
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs the meal plan builder daily record existence check for [date]
 */
@Suppress("EXPOSED_SUPER_CLASS")
class ValidateDailyRecordLambda(
    val repository: DailyRecordSync,
    val date: Date,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Copies repository and date with the new completion; the p1 value is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ValidateDailyRecordLambda(repository, date, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ValidateDailyRecordLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Label 0 sets label to 1 before calling g0, so a suspended call resumes in branch 1,
        // which only rethrows a failure; any other label throws.
        when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                if (v_2.g0(
                        repository.mealPlanRepository,
                        date,
                        "validate_meal_plan_builder_daily_record_exists",
                    ) === suspended
                ) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
