/*
 * Records the new plan status and plan id in filterState. For an OPEN plan it also fetches the
 * current plan and stores its productBilling.
 */
package app.menu.coroutines

import app.billing.flow.PlanStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

internal suspend fun UserDataViewModel.updateSubscriptionState(
    planStatus: PlanStatus,
    planId: String
) {
    filterState.value = filterState.value.copy(
        planStatus = planStatus,
        planId = planId
    )

    // Any other status keeps whatever productBilling filterState already held.
    if (planStatus == PlanStatus.OPEN) {
        val result = searchHistory.fetchCurrentPlan()

        // A non-Success response leaves the earlier productBilling in place.
        if (result is Response.Success) {
            val productBilling = (result.data as FetchCurrentPlanUseCase.SubscriptionByPlayBilling).productBilling

            filterState.update { it.copy(productBilling = productBilling) }
        }
    }
}
