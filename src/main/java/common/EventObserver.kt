package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first value of [liveData] to [observer] and then stops observing, so a one-off
 * result (a fetch, a login) reaches its observer once even when the screen is recreated.
 */
class EventObserver<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<in T>
) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        observer.onChanged(value)
    }
}
