/*
 * Saves one Fast through the view model's fastingFetcher, passing whether the local cache is
 * affected, updates shared state on success and then emits the response to the LiveData scope.
 */
package app.fasting

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

class SaveFastingsFlow(private val repository: FastingViewModel , private val fast: Fast , private val affectLocalCache:Boolean) {

    suspend operator fun invoke(scope: LiveDataScope<Response<List<Fast>>>) {
        val resp = repository.fastingFetcher.saveFast(fast , affectLocalCache)
        when(resp){
            is Response.Success -> {
                // The list is copied, so fastsState does not share the response's list instance.
                repository.fastsState.value = ArrayList(resp.data)
                // isFetching is cleared only on success, so an error leaves it as it was.
                repository.isFetching.postValue(false)
                println("NEW FASTINGS ${repository.fastsState.value!!.map { it.uid }}")
            }
            is Response.Error -> {
                resp.failure.printStackTrace()
            }
        }

        // The response is emitted whether the save succeeded or failed
        scope.emit(resp)
    }
}
