package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * [observeData] for a LiveData of any element type (ClickActionListener observes
 * PayWallViewModel.validateCode's LiveData<*> with it): each value, null included, goes to
 * [onChanged] for as long as [owner] is started. Guess: the name says null values are delivered too.
 */
fun LiveData<*>.observeNull(owner: LifecycleOwner, onChanged: (Any?) -> Unit) =
    observe(owner, Observer<Any?> { onChanged(it) })
