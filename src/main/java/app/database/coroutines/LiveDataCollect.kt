package app.database.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

/**
 * Collects this LiveData's values as a flow (observeSearchResults suspends on searchResults for as
 * long as it emits), running [action] for each value on the main thread.
 */
internal suspend fun <T> LiveData<T>.collect(action: suspend (T) -> Unit) {
    asFlow().collect { action(it) }
}
