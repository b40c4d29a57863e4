/*
 * Serves as the suspend block of a LiveData builder. It updates the fast through the view model's
 * use case, reloads the fasting data and sets the loading and fetching flags, and only then emits
 * the update result.
 */
package app.fasting

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

internal class FastLoadLiveDataLambda(private val viewModel: FastingViewModel, private val fast: Fast, private val forceRefresh: Boolean) : suspend (LiveDataScope<Response<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Response<Any>>) {
        val result = viewModel.fastUpdateUseCase.updateFast(fast, forceRefresh)
        viewModel.loadFastingData()
        viewModel.isLoading.postValue(true)
        viewModel.isFetching.postValue(false)
        // The result is emitted last, so observers get it after the reload and both flag posts.
        scope.emit(result)
    }
}
