package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Observes this result LiveData for as long as [owner]'s lifecycle is active and hands each value
 * to [onResult] (the save/edit calls' results: SaveItemClickListener, ManualFastEntryFragment).
 */
fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, onResult: (T) -> Unit) {
    observe(owner) { onResult(it) }
}
