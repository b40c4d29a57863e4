package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData observation in the static form the paywall's compiled observers call it
 * (SubscriptionActionObserver subscribes to the purchase it launches this way).
 */
object LiveDataHelpers {
    /** Observes [liveData] for as long as [owner] is at least started: [LiveData.observe]. */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
