package app.ui.lambdas

import ui2.Store
import ui2.StoreTask
import kotlinx.coroutines.coroutineScope

/**
 * Runs the store's [StoreTask] through [coroutineScope].
 */
class DataFetchCoroutine(val store: Store) {
  suspend fun run() {
    // The task is created with the store and a null second argument each time this runs.
    coroutineScope(StoreTask(store, null))
  }
}
