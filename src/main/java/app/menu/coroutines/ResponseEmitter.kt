/*
 * Fetches one Response from the view model's response source and emits it into the LiveData
 * builder scope.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun responseEmitter(viewModel: MenuViewModel, scope: LiveDataScope<Response<*>>) {
    val result = viewModel.responseSource.fetch()
    scope.emit(result)
}
