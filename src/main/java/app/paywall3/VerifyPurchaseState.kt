/*
 * Sets the purchase UI state to loading, calls cancelStripeSubscription and ends loading according
 * to the result. On error it also clears subscriptionData.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.getAndUpdate
import app.sync3.PurchaseRepository

class VerifyPurchaseState(private val viewModel: PayWallViewModel) {
    suspend fun verify() {
        // it?.copy leaves a null state null, so none of these updates apply until a state exists.
        viewModel.purchaseUiState.getAndUpdate {
            it?.copy(isLoading = true)
        }

        val result =
            viewModel.purchaseStateRepository.cancelStripeSubscription()

        when (result) {
            is Response.Success<*> -> {
                viewModel.purchaseUiState.getAndUpdate {
                    it?.copy(isLoading = false, isPremium = true)
                }
            }

            is Response.Error -> {
                viewModel.purchaseUiState.getAndUpdate {
                    it?.copy(subscriptionData = null, isLoading = false)
                }
            }
        }
    }
}
