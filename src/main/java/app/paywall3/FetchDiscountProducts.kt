/*
 * Loads products on the IO dispatcher through FatProperty and publishes them to productsLiveData,
 * printing any failure.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDiscountProducts(
    private val viewModel: PayWallViewModel
) {

    suspend fun fetch() {

        when (
            val response = withContext(
                Dispatchers.IO,
                FatProperty(viewModel)
            )
        ) {

            is Response.Success -> {

                // LiveData.value may be set only on the main thread; after withContext returns,
                // this line runs on the caller's dispatcher, which must therefore be main.
                viewModel.productsLiveData.value = response.data

                println("Se obtuvo los qProducts correctamente")
            }

            is Response.Error -> {

                println("fetchLastDiscountOfferError -> ")

                println(response.failure.message.toString())
            }
        }
    }
}
