/*
 * Copies the product list from a successful billing response into the paywall view model's
 * products LiveData when invoked.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

class ApplySuccessData(
    private val viewModel: PayWallViewModel,
    private val response: Response.Success<List<ProductBillingClient>>
) {
    suspend operator fun invoke()  {
        viewModel.productsLiveData.value =  response.data
    }
}
