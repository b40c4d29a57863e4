/*
 * Suspend block that loads paywall data into the view model in a fixed order. It fetches billing
 * products, optionally runs a locale sync, falls back to purchase history when the product list is
 * empty, loads any active temporary discount, and finally hands the LiveData scope to
 * LiveDataLoader. Repository and store calls run on Dispatchers.IO, while the view model's
 * LiveData fields are written from the calling context.
 */
package app.paywall3

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.sync3.TemporaryDiscountStore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBillingProductsLiveData(
    private val useFallback: Boolean,
    private val viewModel: PayWallViewModel,
    private val notifyIfEmpty: Boolean
) : suspend (LiveDataScope<ArrayList<ProductBillingClient>>) -> Unit {

    override suspend fun invoke(liveData: LiveDataScope<ArrayList<ProductBillingClient>>) {
        try {
            val response = withContext(Dispatchers.IO) {
                viewModel.priveRiaRepository.value.fetchProducts()
            }

            // An error response is treated the same as an empty catalogue, so it also leads into
            // the purchase-history fallback below.
            val products = when (response) {
                is Response.Success<*> -> response.data as List<ProductBillingClient>
                is Response.Error -> emptyList()
            }

            if (useFallback) {
                withContext(Dispatchers.IO) {
                    LocaleSyncAction(viewModel).invoke(this)
                }
            }

            if (products.isNotEmpty()) {
                viewModel.availableProductsLiveData.value = ArrayList(products)
            } else {
                Log.d("BILLINGPRODUCT", "La lista de productos de Billing está vacía, intentando fallback remoto.")
                viewModel.fallbackState.value = true

                val queryResult = withContext(Dispatchers.IO) {
                    viewModel.purchaseHistoryQuery.queryPurchaseHistory()
                }

                when (queryResult) {
                    is Response.Success -> {
                        // postValue hands the list to the main thread asynchronously, unlike the
                        // direct assignments elsewhere in this block. An error result leaves the
                        // current list unchanged.
                        viewModel.availableProductsLiveData.postValue(ArrayList(queryResult.data))
                    }
                    is Response.Error -> {
                    }
                }

                val irUnaVista = viewModel.availableProductsLiveData.value
                if (irUnaVista != null && irUnaVista.isEmpty() && notifyIfEmpty) {
                    viewModel.fallbackState.value = true
                }
            }

            // Only a Success result sets the discount LiveData, and any other result leaves its
            // previous value in place.
            val discountResult = withContext(Dispatchers.IO) {
                java.util.Date()
                (viewModel.analyticsHelper.source as TemporaryDiscountStore).getActiveDiscount()
            }

            when (discountResult) {
                is Response.Success -> {
                    println("temporaryDiscount ${discountResult.data}")
                    viewModel.temporaryDiscountLiveData.setValue(discountResult.data)
                }
                else -> {
                }
            }

            withContext(Dispatchers.IO) {
                LiveDataLoader(viewModel, liveData).invoke(this)
            }
        } catch (e: Exception) {
            // Any exception skips all remaining steps, including the discount load and the final
            // loader, and is only printed.
            e.printStackTrace()
        }
    }
}
