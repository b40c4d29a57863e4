/*
 * Runs the repository's user-usage check once, emitting the success data into the given LiveData
 * scope or passing an error's failure to changeStateFailure.
 */
package app.productlist

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ProductResultLiveData(private val viewModel: ProductRepository) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Any?>) {
        when(val response = viewModel.uploadUseCase.repository.checkUserUsage()){
            is Response.Success -> liveDataScope.emit(response.data)
            is Response.Error -> viewModel.changeStateFailure(response.failure)
        }
    }
}
