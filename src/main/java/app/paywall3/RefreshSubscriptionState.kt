/*
 * Copies the shared repository's cached subscription data and Play Billing subscription into
 * uiState. It then fetches the current plan and, only if the fetch succeeds, overwrites the Play
 * Billing subscription with it.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class RefreshSubscriptionState(private val viewModel: PayWallViewModel) {
    suspend fun refresh() {
        viewModel.uiState.update {
            it.copy(
                subscriptionDraletoDataResponse = viewModel.paywallShareDataRepository.subscriptionData.value,
                subscriptionByPlayBilling = viewModel.paywallShareDataRepository.paywallState.value?.subscriptionByPlayBilling
            )
        }

        // On error, the cached value from the first update stays.
        when (val planResult = viewModel.currentPlanRepository.fetchCurrentPlan()) {
            is Response.Success -> planResult.data
            is Response.Error -> null
        }?.also { plan ->
            viewModel.uiState.update { it.copy(subscriptionByPlayBilling = plan) }
        }
    }
}
