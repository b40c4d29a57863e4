package app.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Observes a view model's flow as LiveData is observed: [observer] gets each value while [owner]
 * is at least STARTED (the flow is collected through [asLiveData]). Screens observe some state
 * with `observe(owner, observer)` that other callers collect as a flow.
 */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: Observer<in T>) {
    asLiveData().observe(owner, observer)
}

/** [observe] under the name the product list calls it by: [observer] gets each value of this flow while [owner] is STARTED. */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}
