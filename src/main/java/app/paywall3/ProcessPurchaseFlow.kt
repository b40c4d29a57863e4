/*
 * Completes the view model's pending purchase through the billing repository and emits the outcome
 * into a LiveData builder scope: the data on success, null for any other response.
 */
package app.paywall3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

class ProcessPurchaseFlow(
    private val viewModel: PayWallViewModel,
    private val activity: FragmentActivity,
    private val billingClient: ProductBillingClient
) {
    suspend fun process(liveDataScope: LiveDataScope<Any?>) {
        // Without a pending purchase, nothing is emitted.
        val purchase = viewModel.pendingPurchase ?: return

        val result = viewModel.billingRepository.processPurchase(
            activity,
            purchase,
            billingClient,
            checkNotNull(viewModel.billingClient)
        )

        if (result is Response.Success) {
            liveDataScope.emit(result.data)
        } else {
            liveDataScope.emit(null)
        }
    }
}
