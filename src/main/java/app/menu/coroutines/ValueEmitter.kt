/*
 * Fetches one value from the view model's data source and emits it into the LiveData scope.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope

suspend fun valueEmitter(viewModel: MenuViewModel, scope: LiveDataScope<Any?>) {
    val result = viewModel.dataSource.fetch()
    scope.emit(result)
}
