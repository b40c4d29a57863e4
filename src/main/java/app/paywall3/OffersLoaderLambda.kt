/*
 * Fetches offers only when the product list is null or empty. On success, the fetched offers are
 * posted as a new ArrayList, and any other response leaves the list as it was.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class OffersLoaderLambda(private val viewModel: PayWallViewModel) {

    suspend operator fun invoke() {
        val list = viewModel.availableProductsLiveData.value
        if (list != null && !list.isEmpty()) {
            return
        }
        val response = viewModel.priveRiaRepository.dataSource.fetchOffers()
        if (response is Response.Success<*>) {
            viewModel.availableProductsLiveData.value!!.clear()
            // postValue delivers later on the main thread, so for a moment value reads as the
            // just-cleared list.
            viewModel.availableProductsLiveData.postValue(ArrayList(response.data as Collection<OfferDataModelResponse>))
        }
    }
}
