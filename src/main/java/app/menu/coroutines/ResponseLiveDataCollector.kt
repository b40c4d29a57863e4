/*
 * Fetches items through the data source and emits the outcome into the given LiveData scope: the
 * success data as is, or false after printing the failure, so observers get a value either way.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun ParallelTask_ResponseLiveDataCollector(viewModel: UserDataViewModel, items: ArrayList<Any>, name: String, campo: Int, enabled: Boolean, liveDataScope: LiveDataScope<Any>){
    when (val response = viewModel.itemsRepository.dataSource.fetchItems(items, name, campo, enabled)) {
        is Response.Success -> {
            liveDataScope.emit(response.data)
        }
        is Response.Error -> {
            println(response.failure)
            liveDataScope.emit(false)
        }
    }
}
