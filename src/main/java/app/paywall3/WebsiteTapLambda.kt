/*
 * Handles a website tap in four steps. It saves the selected product, raises the website sheet
 * flag in uiState, logs an analytics event, then stores a resolved store id while lowering the
 * flag. The store id comes from pendingStoreId when that is set, otherwise from a base-plan query
 * for the selected product.
 */
package app.paywall3

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState

class WebsiteTapLambda(private val viewModel: PayWallViewModel) {
    suspend fun invoke() {
        viewModel.loadPaywallData.saveSelectedProduct((viewModel.uiState.value as PaywallUIState).productSelected)
        // The compare-and-set loop retries against a fresh state whenever another writer changed
        // uiState in between, so concurrent updates are not overwritten.
        while (true) {
            val oldState = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(
                    oldState,
                    (oldState as PaywallUIState).copy(
                        showWebsiteTapSheet = true,
                    )
                )
            ) {
                break
            }
        }

        // Analytics failures are printed and swallowed so the store id is still resolved.
        try {
            viewModel.analyticsLogger.getFirebaseAnalytics().logEvent("payWebsiteTap", Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An early return here, on no product or an error, leaves showWebsiteTapSheet true.
        val resolvedStoreId = viewModel.pendingStoreId ?: run {
            val product =
                (viewModel.uiState.value as PaywallUIState).fetchProductBillingSelected() ?: return
            val basePlanResponse = viewModel.billingClientQuery.fetchBasePlan(product)
            when (basePlanResponse) {
                is Response.Success<*> -> basePlanResponse.data as String
                is Response.Error -> return
            }
        }
        while (true) {
            val oldState = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(
                    oldState,
                    (oldState as PaywallUIState).copy(
                        websiteTapStoreId = resolvedStoreId,
                        showWebsiteTapSheet = false
                    )
                )
            ) {
                break
            }
        }

    }
}
