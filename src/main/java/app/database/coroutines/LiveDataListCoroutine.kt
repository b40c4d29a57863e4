/*
 * Loads every item from the repository and emits the list once into the given LiveDataScope.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope

internal suspend fun liveDataList(scope: LiveDataScope<Any?>, viewModel: DatabaseViewModel) {
    val list = viewModel.repository.getAll()
    scope.emit(list)
}
