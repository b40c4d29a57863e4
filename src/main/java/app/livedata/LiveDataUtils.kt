package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * [observeData] in the static form that compiled callers write (animation.UiAction kinds 9 and 14):
 * the live data first, then the owner and an [Observer] of any element type.
 */
object LiveDataUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observeData(liveData: LiveData<*>, owner: LifecycleOwner, observer: Observer<*>) {
        (liveData as LiveData<Any?>).observeData(owner) { (observer as Observer<Any?>).onChanged(it) }
    }
}
