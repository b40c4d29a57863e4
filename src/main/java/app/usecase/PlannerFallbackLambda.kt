/*
 * Runs the fallback planner fetch: it logs a planner_timeout_fallback analytics event and then
 * calls fetchPlanner like PlannerCallLambda does, but with the final flag set to true.
 */
package app.usecase

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import kotlin.jvm.internal.Ref

class PlannerFallbackLambda(
    private val mealPlanBuilder: MealPlanBuilder,
	private val params: PlannerParams,
	private val record: DailyRecord,
	private val fetchedRepetitiveMealsOrEmptyList: Ref.ObjectRef<List<FenroMex?>>,
	private val withCalendarSaving: Boolean
) {
    
    suspend operator fun invoke(): Response<PlannerResponse>? {
        // The event is logged before the fetch, so it is counted on every invocation, even when
        // the fetch fails.
        FirebaseAnalytics.getInstance(mealPlanBuilder.context).logEvent("planner_timeout_fallback", null)
        var plannerDTONullable =
            mealPlanBuilder.recordRepository.fetchPlanner(params, record.realRegistrationDate, fetchedRepetitiveMealsOrEmptyList.element as List<FenroMex?>, true)
        return plannerDTONullable as Response<PlannerResponse>
    }
}
