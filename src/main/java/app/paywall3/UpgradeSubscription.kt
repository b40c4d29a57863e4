/*
 * Asks the purchase repository to upgrade the current Play Billing subscription to a Stripe family
 * plan, and stores the returned URL as the UI state's client secret. The request uses the user's
 * country and the currency symbol of the listed billing product that matches the current
 * subscription. The payment-loading flag stays set only while the repository call runs.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.purchase.UpgradeStripeFamilyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UpgradeSubscriptionResponse
import kotlinx.coroutines.flow.updateAndGet

internal class UpgradeSubscription(private val viewModel: PayWallViewModel) {
    suspend fun upgrade() {
        val user = viewModel.widgetWeightSource.repository.getCurrentUser()
        val currentSubscription = viewModel.uiState.value.subscriptionByPlayBilling
        val currentBillingProductClient = currentSubscription?.productBilling
        // Matches on the Play Billing ID; if no listed product matches, the method returns without
        // touching state.
        val productBillingClient =
            viewModel.uiState.value.productsBillingClient.find { it.fetchPlayBillingID() == currentBillingProductClient?.fetchPlayBillingID() }
                ?: return
        // A missing user, country or currency symbol also returns early, before the loading flag
        // is set, so no loading state is left behind.
        val request = UpgradeStripeFamilyRequest(
            user?.country ?: return,
            productBillingClient.currencySymbol ?: return
        )
        viewModel.uiState.updateAndGet {
            it.copy(
                isLoadingBtPayment = true
            )
        }
        // Both branches reset the loading flag; only success replaces the client secret.
        when (val response = viewModel.purchaseStateRepository.upgradeStripeFamily(request)) {
            is Response.Success -> {
                viewModel.uiState.updateAndGet {
                    it.copy(
                        isLoadingBtPayment = false,
                        clientSecret = (response.data as UpgradeSubscriptionResponse).url
                    )
                }
            }

            is Response.Error -> {
                viewModel.uiState.updateAndGet { it.copy(isLoadingBtPayment = false) }
            }

        }
    }
}
