/*
 * Loads every repository item and stores the list as itemsFlow's current value.
 */
package app.database.coroutines

internal suspend fun fetchListIntoFlow(viewModel: DatabaseViewModel) {
    viewModel.itemsFlow.value = viewModel.repository.getAll()
}
