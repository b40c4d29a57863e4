package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.Pair

/**
 * Marks the plan as loading, stores the pair and applies the daily record of
 * [success] when there is one; returns null when there is none.
 */
suspend fun postSuccessRecord(viewModel: PlanViewModel, pair: Pair<*, *>, success: Response.Success<Any?>): Unit? {
    // Loading and the pair are set before the record check, so they stay set even when null is
    // returned.
    viewModel.planLoading.value = true
    viewModel.pairValue.value = pair
    // A null or missing record ends here with null instead of Unit, letting callers tell the two
    // outcomes apart.
    val record = success.data as DailyRecord? ?: return null
    viewModel.applyDailyRecord(record, true)
    return Unit
}
