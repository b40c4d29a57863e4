package app.ui.lambdas

import app.coroutines.CoroutineScopes
import ui2.Store
import ui2.StoreTask

/**
 * Runs the store's [StoreTask] through [CoroutineScopes.runScoped].
 */
class DataFetchCoroutine(val store: Store) {
  suspend fun run() {
    // The task is created with the store and a null second argument each time this runs.
    CoroutineScopes.runScoped(StoreTask(store, null))
  }
}
