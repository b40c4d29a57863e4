/*
 * Runs one planner fetch for the record's registration date with the final fallback flag set to
 * false; PlannerFallbackLambda makes the same call with true.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import kotlin.jvm.internal.Ref

class PlannerCallLambda(
    private val mealPlanBuilder: MealPlanBuilder,
    private val params: PlannerParams,
    private val record: DailyRecord,
    private val fetchedRepetitiveMealsOrEmptyList: Ref.ObjectRef<List<FenroMex?>>,
    private val withCalendarSaving: Boolean
) {
    
    suspend operator fun invoke(): Response<PlannerResponse>? {

        // The shared Ref's element is read at call time, so a list stored after construction is
        // the one used.
        val plannerDTONullable =
            mealPlanBuilder.recordRepository.fetchPlanner(params, record.realRegistrationDate, fetchedRepetitiveMealsOrEmptyList.element as List<FenroMex?>, false)
        return plannerDTONullable as Response<PlannerResponse>
    }
}
