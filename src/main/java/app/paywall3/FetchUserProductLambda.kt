/*
 * Looks up the base plan of the selected product and, if the lookup succeeds, stores the returned
 * store id in the view model and starts a report request with it on the given scope. An error
 * response or no selected product leaves all state untouched, though the current user is still
 * read first.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchUserProductLambda(
    private val viewModel: PayWallViewModel,
    private val viewVariantText: Boolean?
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val user = viewModel.widgetWeightSource.repository.getCurrentUser()
        (viewModel.uiState.value as PaywallUIState).fetchProductBillingSelected()?.let { productBillingClient: ProductBillingClient ->
            when (val response = viewModel.billingClientQuery.fetchBasePlan(productBillingClient)) {
                is Response.Success<*> -> {
                    val storeId = response.data as String
                    // The report is launched rather than awaited, so resultState and
                    // pendingStoreId are set without waiting for it to finish.
                    coroutineScope.launch { PurchaseFailRequestLambda(user, viewModel, storeId).invoke() }
                    viewModel.resultState.value = viewVariantText
                    viewModel.pendingStoreId = storeId
                }
                is Response.Error -> {}
            }
        }
    }
}
