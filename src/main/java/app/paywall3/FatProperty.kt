package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.CoroutineScope

/**
 * The block that [FetchDiscountProducts] runs on IO. Guess: the paywall's billing products as the purchase repository
 * has them stored (with their discount prices), read through [PayWallViewModel.currentPlanRepository]'s billing API.
 */
class FatProperty(private val viewModel: PayWallViewModel) : suspend (CoroutineScope) -> Response<List<ProductBillingClient>> {
    override suspend fun invoke(scope: CoroutineScope): Response<List<ProductBillingClient>> =
        viewModel.currentPlanRepository.billingApi.getProductsList()
}
