package app.nutrition.tasks

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets a holder's value, as the results screen's observers publish to the Tallaria view model's
 * holders (FragmentResponseObserver, FragmentActionCallback); null clears a handled one.
 * Main thread for the LiveData form.
 */
fun <T> MutableLiveData<T>.publish(value: T) {
    this.value = value
}

fun <T> MutableStateFlow<T>.publish(value: T) {
    this.value = value
}
