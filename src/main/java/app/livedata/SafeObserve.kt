package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this LiveData for [owner] with [observer] after dropping the observers [owner] already
 * has on it, so calling it again (RechangeBottomSheet reloads the recommendations) never delivers
 * a value twice.
 */
fun <T> LiveData<T>.safeObserve(owner: LifecycleOwner, observer: Observer<in T>) {
    removeObservers(owner)
    observe(owner, observer)
}
