package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes a LiveData for [owner]'s lifecycle, in the call form with the LiveData first (AddMultipleDaysAction's insert result). */
object LiveDataObserving {
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
