/*
 * Fetches the user, posts it to the view model's user LiveData (null on error), then emits a
 * product-availability flag into the scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LiveDataLoader(val viewModel: PayWallViewModel, val scope: LiveDataScope<Any>) {
    suspend fun load() {
        val response = viewModel.getUserUseCase.fetchUser()
        when (response) {
            is Response.Success -> {
                viewModel.userLiveData.postValue(response.data)
            }

            is Response.Error -> {
                viewModel.userLiveData.postValue(null)
            }
        }
        println("USER ${viewModel.userLiveData.value.toString()}")
        // Emits false when the product list is null or empty, true otherwise.
        scope.emit((viewModel.availableProductsLiveData.value?.isNotEmpty() ?: false))
    }
}
